package fr.pcsoft.wdjava.ui.attribute;

/**
 * Attribut de style d'un element
 */
public class StyleAttribute {
}
