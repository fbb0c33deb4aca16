package fr.pcsoft.wdjava.core.application;

import java.lang.reflect.Field;

/**
 * A project, made by the tests, that gives its own lists of day and month names and relative duration labels.
 * Made, it is the one instance; rendre gives that place back to the project that had it, for the tests that follow.
 */
public class ProjetListes extends WDProjet
{
	private final String jours;
	private final String mois;
	private final String[] formats;

	/**
	 * formats[i] is the label for index i. Any index past the end gives null.
	 */
	public ProjetListes(int langue, String jours, String mois, String... formats)
	{
		this.jours = jours;
		this.mois = mois;
		this.formats = formats;
		// There is one language, and it is also the current one.
		setLangueProjet(new int[]{langue}, new int[]{0}, langue);
	}

	public static void rendre(WDProjet projet) throws Exception
	{
		// Sets the static field directly, because building a ProjetListes has already replaced it.
		Field instance = WDProjet.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, projet);
	}

	@Override
	public String getJourSemaine()
	{
		return jours;
	}

	@Override
	public String getMoisAnnee()
	{
		return mois;
	}

	@Override
	public String getFormatMasqueDureeRelative(int index)
	{
		return index < formats.length ? formats[index] : null;
	}

	@Override
	public String getVersionApplication()
	{
		return "";
	}

	@Override
	public String getNomAPK()
	{
		return "";
	}

	@Override
	public int getIdNomApplication()
	{
		return 0;
	}

	@Override
	public boolean isModeAnsi()
	{
		return false;
	}

	@Override
	public String getPackageRacine()
	{
		return "";
	}

	@Override
	public boolean isActiveThemeMaterialDesign()
	{
		return false;
	}

	@Override
	protected void declarerRessources()
	{
	}

	@Override
	public void initProjet()
	{
	}
}
