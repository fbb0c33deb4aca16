/*
 * Round-trips record types through Java serialization: a NamedRecord keeps its fields and
 * serializes to the same bytes again, and an ObjectArrayHolder, whose contents only readExternal
 * can set, writes back exactly the stream it read and keeps its modified state. ecrire and lire
 * serialize an object to bytes and read it back.
 */
package fr.pcsoft.wdjava.database.hf.records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class RecordsTest
{
	private static byte[] ecrire(Object objet) throws Exception
	{
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		try (ObjectOutputStream sortie = new ObjectOutputStream(octets))
		{
			// The try-with-resources closes, and so flushes, the object stream before the bytes
			// are taken; without that the array could lack buffered data.
			sortie.writeObject(objet);
		}
		return octets.toByteArray();
	}

	private static Object lire(byte[] octets) throws Exception
	{
		return new ObjectInputStream(new ByteArrayInputStream(octets)).readObject();
	}

	@Test
	public void namedRecordComesBackWithItsRecordFields() throws Exception
	{
		NamedRecord record = new NamedRecord();
		record.setName("hira");
		record.setIndex(3);
		// Size is not among the printed fields; only the byte comparison below covers it.
		record.setSize(5);
		record.setTitle("Ry tanindrazanay");
		record.setDescription("Am C");
		NamedRecord lu = (NamedRecord) lire(ecrire(record));
		assertEquals("hira/3/Ry tanindrazanay/Am C", lu.getName() + "/" + lu.getIndex() + "/" + lu.getTitle() + "/" + lu.getDescription());
		// Equal bytes before and after the round trip show no field was lost or changed, including
		// those not printed above.
		assertArrayEquals(ecrire(record), ecrire(lu));
	}

	@Test
	public void objectArrayHolderKeepsItsValuesAndStates() throws Exception
	{
		// its values and states are set by reading only
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		ObjectOutputStream sortie = new ObjectOutputStream(octets);
		// The count 2 is followed by two values, then three booleans; writeExternal must reproduce
		// this stream byte for byte.
		sortie.writeInt(2);
		sortie.writeObject("Rossy");
		sortie.writeObject(3);
		sortie.writeBoolean(true);
		sortie.writeBoolean(false);
		sortie.writeBoolean(true);
		sortie.flush();
		ObjectArrayHolder holder = new ObjectArrayHolder();
		holder.readExternal(new ObjectInputStream(new ByteArrayInputStream(octets.toByteArray())));
		ObjectArrayHolder lu = (ObjectArrayHolder) lire(ecrire(holder));
		// The states read above leave the holder modified, and serialization keeps that.
		assertTrue(lu.isModified());
		ByteArrayOutputStream relu = new ByteArrayOutputStream();
		ObjectOutputStream sortie2 = new ObjectOutputStream(relu);
		lu.writeExternal(sortie2);
		assertArrayEquals(octets.toByteArray(), relu.toByteArray());
		// no values at all
		assertFalse(((ObjectArrayHolder) lire(ecrire(new ObjectArrayHolder()))).isModified());
	}
}
