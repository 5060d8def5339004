/*
 * A value class whose equality covers all three fields, so lists of notes can be compared by
 * content.
 */
package com.vellarex.omsai.mystapp.model;

import java.util.Objects;

/**
 * One city note from the realtime database; the fields carry the JSON names.
 */
public class Note {
    private String title, detail, name;

    /**
     * The empty constructor lets the database mapper or Gson build the object before filling its
     * fields.
     */
    public Note() {
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getName() {
        return name;
    }

    /**
     * Objects.equals makes a null field match a null field.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Note)) {
            return false;
        }
        Note other = (Note) o;
        return Objects.equals(title, other.title) && Objects.equals(detail, other.detail)
                && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, detail, name);
    }
}
