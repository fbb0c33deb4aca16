package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.thread.executor.TaskScheduler;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.draw.ImageTransforms;

/**
 * Tâche asynchrone de chargement d'un drawable, affichant une barre
 * de progression superposée et permettant l'annulation du chargement.
 */
public abstract class DrawableLoadTask extends AsyncTask {

    /** Message de trace en cas d'erreur. */
    private final static String logTag = decryptChars(toDecryptBuffer(""));
    /** Barre de progression superposée affichée pendant le chargement. */
    private ProgressBar progressBar = null;
    /** Tâche source fournissant le drawable à charger. */
    private DrawableTask source = null;

    /**
     * Crée une tâche de chargement associée à la tâche source fournie.
     *
     * @param a_sourceTask Tâche source.
     */
    public DrawableLoadTask(DrawableTask a_sourceTask) {
        source = a_sourceTask;
    }

    /**
     * Charge et retourne le drawable depuis la tâche source (interne).
     *
     * @return Drawable chargé, ou {@code null} en cas d'échec.
     */
    @SuppressWarnings("deprecation")
    private Drawable loadInBackground() {
        Drawable dwb = null;
        if (source != null) {
            source.run();
            try {
                dwb = source.getResult();
            } catch (Exception e) {
                DebugLog.logError(logTag, e);
                dwb = null;
            }
        } else {
            dwb = null;
        }
        return dwb;
    }

    /**
     * Ajoute la barre de progression à la vue parente cible.
     *
     * @param a_progressBar Barre de progression à ajouter.
     */
    protected abstract void addProgressBar(ProgressBar a_progressBar);

    /**
     * Retire la barre de progression de sa vue parente et libère la référence.
     */
    private void removeProgressBar() {
        if (progressBar != null && progressBar.getParent() != null) {
            ((ViewGroup) progressBar.getParent()).removeView(progressBar);
        }
        progressBar = null;
    }

    /**
     * Retourne le nom de la source du drawable chargé.
     *
     * @return Chemin de la source, ou {@code null}.
     */
    public final String getSourceName() {
        return source != null ? source.getSourcePath() : null;
    }

    /**
     * Notifie la fin du chargement en avant-plan.
     *
     * @param a_dwbLoaded Drawable chargé, ou {@code null}.
     */
    public void onPostExecute(Drawable a_dwbLoaded) {
        reset();
    }

    /**
     * Met à jour l'affichage de la barre de progression.
     *
     * @param a_progressBar Barre de progression à mettre à jour.
     */
    protected abstract void showProgress(ProgressBar a_progressBar);

    /**
     * Crée la barre de progression si demandé, puis lance la tâche.
     */
    public final void start(boolean a_bVisible) {
        if (a_bVisible && progressBar == null) {
            progressBar = new ProgressOverlay(this, ActivityTracker.getCurrentActivity());
            int margin = ImageTransforms.dpToPx(5);
            progressBar.setPadding(margin, margin, margin, margin);
        }
        TaskScheduler.getInstance().schedule(this, new Object[0]);
    }

    /**
     * Réinitialise la tâche : libère la source et la barre de progression.
     */
    public void reset() {
        source = null;
        removeProgressBar();
    }

    /**
     * Met à jour l'affichage de la barre de progression si elle est active.
     */
    public final void refreshProgress() {
        if (progressBar != null) {
            showProgress(progressBar);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadInBackground();
    }

    /**
     * Annule le chargement en cours et supprime la barre de progression.
     */
    public final void cancelLoad() {
        removeProgressBar();
        cancel(true);
    }

    @Override
    protected void onCancelled() {
        reset();
    }

    @Override
    protected void onPostExecute(Object a_objResult) {
        onPostExecute((Drawable) a_objResult);
    }

    @Override
    protected void onPreExecute() {
        if (progressBar != null) {
            if (progressBar.getParent() == null) {
                addProgressBar(progressBar);
            }
            showProgress(progressBar);
        }
    }

    private static String decryptChars(char[] cs) {
        int length = cs.length;
        for (int i = 0; length > i; i++) {
            char c = cs[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 82;
                    break;
            }

            cs[i] = (char) (c ^ key);
        }

        return new String(cs).intern();
    }

    private static char[] toDecryptBuffer(String source) {
        char[] chars = source.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 82;
        }
        return chars;
    }

}
