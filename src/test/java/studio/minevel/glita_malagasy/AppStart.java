package studio.minevel.glita_malagasy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * The start: runs the app as the phone would, under Robolectric. Launches the manifest's launcher activity,
 * follows each activity started, prints the window in front (title, texts of its visible controls) and saves
 * a picture of the screen as target/app-N.png. -Dapp.data=DIR first puts DIR's files in the app's data folder,
 * as files already on the phone. -Dapp.actions="A;B;..." then does each action in order, printing
 * the window after each. Run by: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart
{
	@Test
	public void start() throws IOException
	{
		Activity devant = launch();
		show(devant, 0);
		int etape = 0;
		for (String action : System.getProperty("app.actions", "").split(";"))
		{
			if (action.isBlank())
				continue;
			System.out.println("> " + action.trim());
			devant = perform(devant, action.trim());
			show(devant, ++etape);
		}
	}

	/**
	 * Starts the manifest's launcher activity and the activities it starts, DIR's files (-Dapp.data=DIR) put in
	 * the app's data folder first
	 * @return The activity in front
	 */
	public static Activity launch()
	{
		Application application = RuntimeEnvironment.getApplication();
		File[] donnees = new File(System.getProperty("app.data", "")).listFiles();
		try
		{
			for (File fichier : donnees != null ? donnees : new File[0])
				Files.copy(fichier.toPath(), new File(application.getFilesDir(), fichier.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return follow(start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())));
	}

	/**
	 * Does one action in the window in front. An action is the name of a control: it taps it.
	 * @return The activity in front after it
	 */
	public static Activity perform(Activity devant, String action)
	{
		ChampBase champ = (ChampBase) WDIndirection.get2(action, 4);
		if (champ == null)
			throw new IllegalArgumentException("No control " + action + " in the window in front");
		champ.getVue().performClick();
		return follow(devant);
	}

	/**
	 * Opens the activities started since, as the phone does
	 * @return The activity in front
	 */
	public static Activity follow(Activity devant)
	{
		Intent suivante;
		while ((suivante = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			devant = start(suivante);
		ShadowLooper.idleMainLooper();
		return devant;
	}

	private static Activity start(Intent intent)
	{
		try
		{
			Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(classe, intent).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void show(Activity devant, int etape) throws IOException
	{
		System.out.println("== " + devant.getTitle());
		printTexts(devant.findViewById(android.R.id.content));
		View ecran = devant.getWindow().getDecorView();
		Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		File png = new File("target/app-" + etape + ".png");
		try (FileOutputStream sortie = new FileOutputStream(png))
		{
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		System.out.println("   screen: " + png);
	}

	private static void printTexts(View vue)
	{
		if (!vue.isShown())
			return;
		if (vue instanceof TextView)
			System.out.println("   " + ((TextView) vue).getText());
		else if (vue instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++)
				printTexts(((ViewGroup) vue).getChildAt(i));
		}
	}
}
