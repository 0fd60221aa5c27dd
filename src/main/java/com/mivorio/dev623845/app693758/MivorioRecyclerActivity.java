/*
 * Subclasses only give getActivityClasses. onCreate builds a one-column grid whose adapter shows
 * activity_000_titles, and a row click goes through onItemClick to Navigator. The titles array and
 * the classes array must line up index by index, because one position picks a title from the first
 * and a class from the second.
 */
package com.mivorio.dev623845.app693758;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A screen that lists getActivityClasses(), with the titles of activity_000_titles, and opens the
 * one that is tapped.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity implements ItemClickListener {

    @Override
    protected void setContentLayout() {
	setContentView(R.layout.recycler_main);
    }

    @Override
    protected void onCreate(Bundle bundle) {
	super.onCreate(bundle);
	// Runs after super.onCreate has applied the theme, so the layout inflates with the chosen
	// style.
	initLayout();
	RecyclerView recyclerView = findViewById(R.id.recycler);
	recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 1));
	recyclerView.setAdapter(new EntryAdapter());
    }

    @Override
    public void onItemClick(int position) {
	// Class names are relative to the application package.
	Intent intent = new Intent().setClassName(this, getPackageName() + "." + getActivityClasses()[position]);
	Navigator.startActivity(this, intent);
    }

    private final class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final String[] titles = getResources().getStringArray(R.array.activity_000_titles);

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    View view = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
	    final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
	    view.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    // The position is read at click time, not captured at bind time, so it follows the
		    // holder's current place in the adapter.
		    onItemClick(holder.getAdapterPosition());
		}
	    });
	    return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	    ((TextView)holder.itemView).setText(titles[position]);
	}

	@Override
	public int getItemCount() {
	    return titles.length;
	}
    }
}
