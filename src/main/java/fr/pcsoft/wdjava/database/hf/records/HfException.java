package fr.pcsoft.wdjava.database.hf.records;

import java.io.IOException;

/**
 * Classe d'exception des accès à la base HF.  
 */
public final class HfException extends IOException {
    /**
     * Constructeur par défaut de la classe d'exception.  
     */
    public HfException() {
    }
}
