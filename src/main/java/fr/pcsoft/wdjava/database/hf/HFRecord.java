package fr.pcsoft.wdjava.database.hf;

/**
 * A record of an HF source, as the lists bind it.
 */
public class HFRecord
{
}
