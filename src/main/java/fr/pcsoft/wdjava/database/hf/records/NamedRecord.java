/*
 * Adds a description and a title, both starting as empty strings, to BaseRecord and appends them
 * to its serialized form. Both readExternal and writeExternal delegate to BaseRecord first, then
 * handle description before title, and the two methods must keep that same order.
 */
package fr.pcsoft.wdjava.database.hf.records;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class NamedRecord extends BaseRecord
{
    private String description;
    private String title;

    public NamedRecord() {
        // Empty defaults let writeUTF succeed on a new record even if the setters are never
        // called.
        description = "";
        title = "";
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public final void readExternal(ObjectInput objectinput) throws IOException, ClassNotFoundException {
        super.readExternal(objectinput);
        description = objectinput.readUTF();
        title = objectinput.readUTF();
    }

    @Override
    public final void writeExternal(ObjectOutput objectoutput) throws IOException {
        super.writeExternal(objectoutput);
        objectoutput.writeUTF(description);
        objectoutput.writeUTF(title);
    }
}
