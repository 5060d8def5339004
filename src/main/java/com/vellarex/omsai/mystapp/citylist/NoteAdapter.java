/*
 * Binds Note objects to note_item rows by title. Tapping a row opens a CityBusWebFragment, passing
 * the note's title, detail and name in a Bundle. The notes list is replaced only through setNotes,
 * never edited in place.
 */
package com.vellarex.omsai.mystapp.citylist;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.model.Note;

import java.util.List;

public class NoteAdapter extends RecyclerView.a {
    private List<Note> notes;

    public NoteAdapter(List<Note> notes) {
        this.notes = notes;
    }

    @Override
    public int a() {
        return notes.size();
    }

    public NoteViewHolder createHolder(ViewGroup parent, int viewType) {
        View vh = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.note_item, parent, false);
        return new NoteViewHolder(vh);

    }

    @Override
    public void a(RecyclerView.w holder, int position) {
        bind((NoteViewHolder) holder, position);

    }

    public void bind(NoteViewHolder holder, int position) {
        holder.setNote(notes.get(position));
    }

    public void setNotes(List<Note> newNotes) {
        // The list is replaced only when the sizes differ or a new note is absent from the current
        // list. Membership uses Note's equals, so if Note keeps Object's identity equality, every
        // snapshot's fresh Note objects count as new.
        if (newNotes.size() != notes.size() || !notes.containsAll(newNotes)) {
            notes = newNotes;
            e();
        }
    }

    @Override
    public RecyclerView.w b(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public static class NoteViewHolder extends RecyclerView.w implements View.OnClickListener {
        private Note note;
        TextView titleView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.note_title);
            itemView.setOnClickListener(this);
        }

        public void setNote(Note note) {
            this.note = note;
            if (note.getTitle() != null) {
                this.titleView.setText(note.getTitle());
            } else {
                this.titleView.setText(note.getTitle());
            }
        }

        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();
            args.putString("title", note.getTitle());
            // The concatenation turns a null detail into the text "null". A null title or name is
            // stored as null.
            args.putString("description", ""+note.getDetail());
            args.putString("name", note.getName());
            CityBusWebFragment frag = new CityBusWebFragment();
            frag.g(args);
            HomeActivity.showFragmentWithAd(frag,"cityWeb",true);
        }
    }
}
