package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.NumberFormatter;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.util.DateFormatter;
import fr.pcsoft.wdjava.core.util.StringUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Classe s'occupant d'obtenir une durée relative d'un masque donné.
 */
public final class DateDiffFormatter
{
	
	/**
	 * Les différentes chaines globales du formateur de durée.
	 */
	private final static String secondsToken;
	private final static String minutesToken;
	private final static String hoursToken;
	private final static String dayToken;
	private final static String daysToken;
	private final static String weekToken;
	private final static String weeksToken;
	private final static String monthToken;
	private final static String yearToken;

	private final static String []formatStrings;
	
	static
	{
		hoursToken = decode(prepareKey(""));
		dayToken = decode(prepareKey(""));
		monthToken = decode(prepareKey(""));
		daysToken = decode(prepareKey(""));
		minutesToken = decode(prepareKey(""));
		weeksToken = decode(prepareKey(""));
		yearToken = decode(prepareKey(""));
		secondsToken = decode(prepareKey(""));
		weekToken = decode(prepareKey(""));
		formatStrings = new String[]{
			decode(prepareKey("")),
			decode(prepareKey("")),
			decode(prepareKey("")),
			decode(prepareKey("")),
			decode(prepareKey("")),
			decode(prepareKey("")),
			decode(prepareKey("")),
			decode(prepareKey("")),
			decode(prepareKey("")),
			decode(prepareKey(""))
		};
	}	
	
	/**
	 * Renvoie une des chaines de la position passée en paramètre.
	 * 
	 * @param index
	 *            int la chaine de la position passée en paramètre.
	 * @return String la valeur de la chaine correspondante si elle existe.
	 */
	private static String getLabel(int index)
	{
		String str = WDProjet.getInstance().getFormatMasqueDureeRelative(index);

		if (str != null)
		{
			return str;
		}

		return Messages.getMessage(formatStrings[0] + index);
	}
	
	
	// Nombre d'années d'écart.
	private int yearGap = 0;
	
	// Indique le nombre de mois.
	private int monthCount = 0;
	
	// Indique le nombre de semaines.
	private int weekCount = 0;
	
	// Indique le nombre de jours.
	private int dayCount  = 0;
	
	// Indique le nombre d'heures.
	private long hourCount   = 0;
	
	// Indique le nombre de minutes.
	private long minuteCount = 0;
	
	// Nombre de secondes de la durée
	private long secondCount = 0L;
	
	private boolean pluralFlag = true;
	
	private boolean reversed = false;
	
	private WDDateHeure startDate = null;
	
	private WDDateHeure endDate   = null;
	
	
	private WDDuree duration      = null;

	
	public DateDiffFormatter() {
		super();
	}
	
	/**
	 * Calcule le nombre total de minutes et le nombre de secondes de la durée stockée.
	 */
	private final void computeTotals()
	{
		resetCounters();
		minuteCount = (Math.abs(duration.getDays()) * 24) + Math.abs(duration.getHours());
		minuteCount = (minuteCount * 60) + Math.abs(duration.getMinutes());
		// Nombre de secondes associées à la durée
		secondCount = Math.abs(duration.getSeconds());
	}

	/**
	 * Calcule le nombre de mois complets d'écart entre les 2 dates.
	 * 
	 * @return Le nombre de jours restants. 
	 */
	private final int computeRemainder()
	{
		int leftRest = Math.abs((startDate.getMonth() + startDate.getYear() * 12) - (endDate.getMonth() + endDate.getYear() * 12));

		int tmp = 0;
		if (leftRest == 0)
		{
			monthCount = leftRest;
			tmp = Math.abs(startDate.getDay() - endDate.getDay());
		}
		else
		{
			leftRest = leftRest - 1;
			// Différence de mois calculée à partir du mois courant
			if (reversed)
			{
				if (startDate.getDay() < endDate.getDay())
				{
					monthCount = leftRest;
					// on va chercher le nombre de jours dans le mois
					tmp = Math.abs(endDate.getDay() - DateFormatter.createDate(endDate.getYear(), endDate.getMonth()).getDaysInMonth());
					tmp += startDate.getDay();
				}
				else if (endDate.getDay() == startDate.getDay())
				{
					leftRest = leftRest + 1;
					monthCount = leftRest;
				}
				else
				{
					leftRest = leftRest + 1;
					monthCount = leftRest;
					tmp = Math.abs(endDate.getDay() - startDate.getDay());
				}
			}
			else
			{
				if (startDate.getDay() > endDate.getDay())
				{
					monthCount = leftRest;
					// on va chercher le nombre de jours dans le mois
					tmp = Math.abs(startDate.getDay() - DateFormatter.createDate(startDate.getYear(), startDate.getMonth()).getDaysInMonth());
					tmp += endDate.getDay();
				}
				else if (startDate.getDay() == endDate.getDay())
				{
					leftRest = leftRest + 1;
					monthCount = leftRest;
				}
				else
				{
					leftRest = leftRest + 1;
					monthCount = leftRest;
					tmp = Math.abs(endDate.getDay() - startDate.getDay());
				}
			}
		}
		return tmp;
	}
	
	/**
	 * Remet tous les chiffres de calcul à 0.
	 */
	private final void resetCounters()
	{
		yearGap   = 0;
		monthCount = 0;
		weekCount  = 0;
		dayCount   = 0;
		hourCount  = 0;
		minuteCount= 0;
		secondCount= 0;
	}
	
	/**
	 * Méthode private de décodage de chaine.
	 * 
	 * @param s
	 *            char[] la chaine cryptée à décoder.
	 * @return String la chaine décodée.
	 */
	private static String decode(char s[])
	{
		int l = s.length;
		char eax,edx;
		for (int pos = 0; l > pos; pos++)
		{
			eax = s[pos];
			switch (pos % 5)
			{
				case 0 :
					edx = (char) (eax ^ 'l');
					break;
				case 1 :
					edx = (char) (eax ^ 'i');
					break;
				case 2 :
					edx = (char) (eax ^ ':');
					break;
				case 3 :
					edx = (char) (eax ^ 'g');
					break;
				default :
					edx = (char) (eax ^ '+');
					break;
			}
			s[pos] = edx;
		}
		return new String(s).intern();
	}
	
	/**
	 * Stocke la chaine à décoder au format char[] dans un tableau afin de permettre le décodage via la méthode {@link #decode(char[])}.
	 * 
	 * @param s
	 *            String la chaine à décoder.
	 * @return char[] le tableau préparé.
	 */
	private static char[] prepareKey(String s)
	{
		char t[] = s.toCharArray();
		if (t.length == 1)
			t[0] ^= '+';
		return t;
	}	
	
	
	/**
	 * Recherche la durée relative correspondant à la date passée en paramètre.
	 * 
	 * @param date
	 *            String la date à partir de laquelle la durée relative doit être calculée.
	 * @return String la date formatée selon le masque spécifié (durée relative) ou l'originale si l'action n'a pas pu aboutir.
	 */
	public final String formatRelative(String date)
	{
		if (endDate == null)
		{
			endDate = new WDDateHeure(date);
		}
		else
		{
			endDate.setValeur(date);
		}

		if (endDate.isValid())
		{
			format: {
				// Date courante
				if (startDate == null)
				{
					startDate = new WDDateHeure();
				}
				else
				{
					startDate.setValeur(NumberFormatter.dateToString(new Date()));
				}
				
				reversed = (startDate.compareWith(endDate) > 0);
			
				// Écart en années
				yearGap = Math.abs(startDate.getYear() - endDate.getYear());
				
				int day1 = endDate.getDayNumber();
				int day2 = startDate.getDayNumber();
				
				dayCount = Math.abs(day1 - day2);

				if (dayCount == 0)
				{
					// Même jour : libellé dédié si la chaine fait au plus 8 caractères
					if (date.length() <= 8)
					{
						date = getLabel(23);
						break format;
					}
					// Sinon, on continue
				}

				// Écart total en mois
				monthCount = Math.abs((startDate.getMonth() + startDate.getYear() * 12) - (endDate.getMonth() + endDate.getYear() * 12));

				// On va maintenant calculer le nombre de semaine
				// complètes d'écart. On va donc calculer l'écart en jours
				// pour pouvoir ensuite annuler l'écart
				// avec les jours de semaine entre les début et fin de semaine
				
				int endWeek = endDate.getDayOfWeek();
				int startWeek = startDate.getDayOfWeek();
				
				int weekday1 = endWeek != Calendar.SUNDAY ? day1 - endWeek + 1 : day1;
				int weekday2 = startWeek != Calendar.SUNDAY ? day2 - startWeek + 1 : day2;
				
				weekCount = Math.abs(weekday1 - weekday2);
				weekCount /= 7;
				
				// Durée exacte entre les deux dates
				duration = NumberFormatter.toDuree(DateFormatter.formatDurationBetween(endDate, startDate), formatStrings[8]);
				
				secondCount = Math.abs(duration.getDuree()) / 1000L;
				minuteCount = secondCount / 60;
				hourCount   = minuteCount / 60;

				// Test pour savoir quelle chaine utiliser
				int mask;
				if (dayCount == 1)
				{
				mask = reversed ? 7 : 15;
				}
				else if (secondCount == 0)
				{
				mask = 11;
				}
				else if (secondCount < 60)
				{
				mask = reversed ? 10 : 12;
				}
				else if (minuteCount < 60)
				{
				mask = reversed ? 9 : 13;
				}
				else if (hourCount < 24)
				{
				mask = reversed ? 8 : 14;
				}
				else if (dayCount > 1 && weekCount == 0)
				{
				mask = reversed ? 6 : 16;
				}
				else if (weekCount == 1)
				{
				mask = reversed ? 5 : 17;
				}
				else if (weekCount > 1 && monthCount == 0)
				{
				mask = reversed ? 4 : 18;
				}
				else if (monthCount == 1)
				{
					mask = reversed ? 3 : 19;
				}
				else if (monthCount > 1 && yearGap == 0)
				{
				mask = reversed ? 2 : 20;
				}
				else if (yearGap == 1)
				{
				mask = reversed ? 1 : 21;
				}
				else
				{
				mask = reversed ? 0 : 22;
				}
				
				String label = getLabel(mask);
				
				if(StringUtil.isEmpty(label))
				{
					// Pas de libellé : on renvoie la chaine d'origine
					break format;
				}
				date = label;

				// Selon les valeurs présentes dans le libellé, les compteurs sont remis à 0 puis recalculés
				if (date.indexOf(monthToken) >= 0 || date.indexOf(yearToken) >= 0)
				{
					date = StringUtil.replace(date, monthToken, formatStrings[1]);
					date = StringUtil.replace(date, yearToken, formatStrings[1]);
					if (date.indexOf(weeksToken) >= 0)
					{
						date = StringUtil.replace(date, weeksToken, formatStrings[2]);
						// Écart en années conservé avant la remise à 0
						int tmp = yearGap;
						resetCounters();
						if (tmp == 0)
						{
							yearGap = 0;
							tmp = computeRemainder();
						}
						else
						{
							if (reversed)
							{
								if (endDate.getMonth() == startDate.getMonth())
								{
									if (endDate.getDay() > startDate.getDay())
									{
										tmp--;
										yearGap = tmp;
										if (yearGap == 0)
										{
											tmp = computeRemainder();
										}
										else
										{
											monthCount = 12 - endDate.getMonth();
											monthCount += Math.abs(1 - startDate.getMonth());
											tmp = 0;
										}
									}
									else
									{
										yearGap = tmp;
										monthCount = Math.abs(endDate.getMonth() - startDate.getMonth());
										tmp = 0;
									}
								}
								else if (endDate.getMonth() > startDate.getMonth())
								{
									tmp--;
									yearGap = tmp;
									if(yearGap == 0)
									{
										tmp = computeRemainder();
									}
									else
									{
										monthCount = 13 - endDate.getMonth();
										monthCount += Math.abs(1 - startDate.getMonth());
										tmp = 0;
									}
								}
								else
								{
									yearGap = tmp;
									monthCount = Math.abs(endDate.getMonth() - startDate.getMonth());
									tmp = 0;
								}
							}
							else
							{
								if (endDate.getMonth() == startDate.getMonth())
								{
									if (endDate.getDay() < startDate.getDay())
									{
										tmp--;
										yearGap = tmp;
										if(yearGap == 0)
										{
											tmp = computeRemainder();
										}
										else
										{
											monthCount = Math.abs(startDate.getMonth() - 12);
											monthCount += endDate.getMonth() - 1;
											tmp = 0;
										}
									}
									else
									{
										yearGap = tmp;
										monthCount = Math.abs(endDate.getMonth() - startDate.getMonth());
										tmp = 0;
									}
								}
								else if (endDate.getMonth() < startDate.getMonth())
								{
									tmp--;
									yearGap = tmp;
									if(yearGap == 0)
									{
										tmp = computeRemainder();
									}
									else
									{
										monthCount = Math.abs(startDate.getMonth() - 12);
										monthCount += endDate.getMonth();
										tmp = 0;
									}
								}
								else
								{
									yearGap = tmp;
									monthCount = Math.abs(endDate.getMonth() - startDate.getMonth());
									tmp = 0;
								}
							}
						}
						if (yearGap == 0)
						{
							weekCount = tmp / 7;
							dayCount = tmp - (weekCount * 7);
						}
					}
					pluralFlag = yearGap >= 2;
				}
				else if (date.indexOf(weeksToken) >= 0)
				{
					date = StringUtil.replace(date, weeksToken, formatStrings[2]);
					if (date.indexOf(dayToken) >= 0)
					{
						date = StringUtil.replace(date, dayToken, formatStrings[7]);
						resetCounters();
						int jours = computeRemainder();
						weekCount = jours / 7;
						dayCount = jours - (weekCount * 7);
					}
					pluralFlag = monthCount >= 2;
				}
				else if (date.indexOf(dayToken) >= 0)
				{
					date = StringUtil.replace(date, dayToken, formatStrings[7]);
					if (date.indexOf(weekToken) >= 0 || date.indexOf(daysToken) >= 0)
					{
						date = StringUtil.replace(date, weekToken, formatStrings[6]);
						date = StringUtil.replace(date, daysToken, formatStrings[6]);
						int jours = dayCount;
						resetCounters();
						weekCount = jours / 7;
						dayCount = jours - (weekCount * 7);
					}
					pluralFlag = weekCount >= 2;
				}
				else if (date.indexOf(weekToken) >= 0 || date.indexOf(daysToken) >= 0)
				{
					date = StringUtil.replace(date, weekToken, formatStrings[6]);
					date = StringUtil.replace(date, daysToken, formatStrings[6]);
					if (date.indexOf(hoursToken) >= 0)
					{
						date = StringUtil.replace(date, hoursToken, formatStrings[3]);
					}
					int savedDays = dayCount;
					resetCounters();
					dayCount = savedDays;
					hourCount = Math.abs(duration.getHours());
					pluralFlag = dayCount >= 2;
				}	
				else if (date.indexOf(hoursToken) >= 0)
				{
					date = StringUtil.replace(date, hoursToken, formatStrings[3]);
					if (date.indexOf(minutesToken) >= 0)
					{
						date = StringUtil.replace(date, minutesToken, formatStrings[4]);
					}
					resetCounters();
					hourCount = Math.abs(duration.getHours()) + (Math.abs(duration.getDays()) * 24);
					minuteCount = Math.abs(duration.getMinutes());
					pluralFlag = hourCount >= 2;
				}
				else if (date.indexOf(minutesToken) >= 0)
				{
					date = StringUtil.replace(date, minutesToken, formatStrings[4]);
					if (date.indexOf(secondsToken) >= 0)
					{
						date = StringUtil.replace(date, secondsToken, formatStrings[5]);
					}

					computeTotals();
					pluralFlag = minuteCount >= 2;
				}
				else
				{
					if (date.indexOf(secondsToken) >= 0)
					{
						date = StringUtil.replace(date, secondsToken, formatStrings[5]);
					}
					
					computeTotals();
					pluralFlag = secondCount >= 2;
				}
				
				// Marqueur de pluriel
				if (date.indexOf(formatStrings[9]) > 0)
				{
					date = StringUtil.replace(date, formatStrings[9], pluralFlag ? "" : "");
				}
				
				// On remplace maintenant les charactères de format par leur valeur
				date = StringUtil.formatArgs(date, new String[] {
					// Position 0 : Le nombre d'années d'écart
					String.valueOf(yearGap), 					
					// Position 1 : Le nombre de mois d'écart
					String.valueOf(monthCount), 			
					// Position 2 : Le nombre de semaines d'écart
					String.valueOf(weekCount),							
					// Position 3 : Le nombre de jours d'écart
					String.valueOf(dayCount) , 										
					// Position 4 : Le nombre d'heures d'écart
					String.valueOf(hourCount),							
					// Position 5 : Le nombre de minutes d'écart
					String.valueOf(minuteCount), 				
					// Position 6 : Le nombre de secondes d'écart
					String.valueOf(secondCount), 				
				});
			}
		}
		return date;
	}
	
}
