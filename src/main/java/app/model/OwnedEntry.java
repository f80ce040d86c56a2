/*
 * Plain key/value string pair tagged with the ItemType that owns it. All fields are public and
 * mutable.
 */
package app.model;

public class OwnedEntry {
    public String key;
    public String value;
    public ItemType owner;

    public OwnedEntry(String key, String value, ItemType owner) {
        this.key = key;
        this.value = value;
        this.owner = owner;
    }
}
