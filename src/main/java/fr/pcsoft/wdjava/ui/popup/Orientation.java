package fr.pcsoft.wdjava.ui.popup;

/**
 * Layout of an action popup's items: in a row or in a column
 */
public enum Orientation {
   HORIZONTAL,
   VERTICAL
}
