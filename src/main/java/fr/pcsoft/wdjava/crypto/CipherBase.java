/*
 * Empty abstract parent class that PbeCipher extends; it declares no members.
 */
package fr.pcsoft.wdjava.crypto;

abstract class CipherBase {
}
