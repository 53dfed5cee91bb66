/*
 * Binds NewsPaper rows to grid cells for a RecyclerView. onCreateViewHolder inflates
 * item_newspaper, the ViewHolder looks up its four views once, and onBindViewHolder fills them for
 * a position each time a cell is reused. The adapter keeps only a reference to the caller's list,
 * so after changing that list the caller has to call a notify method for the grid to follow.
 */
package telvevo.odialivetv.odishanews.odianewslive.adapters;

import telvevo.odialivetv.odishanews.odianewslive.R;
import telvevo.odialivetv.odishanews.odianewslive.models.NewsPaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Grid cells over the list it is given: the logo named by getImage(), the name, and the favourite
 * ("F") and new ("Y") marks. The list is the caller's, refilled in place.
 */
public class AdapterNewsPaper extends RecyclerView.Adapter<AdapterNewsPaper.ViewHolder> {

    private List<NewsPaper> mList;
    private Context context;

    public AdapterNewsPaper(List<NewsPaper> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newspaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsPaper newsPaper = mList.get(position);
        // getIdentifier turns the name into a drawable id at runtime; a name with no matching
        // drawable gives 0, and the cell then shows no logo.
        holder.image.setImageResource(context.getResources().getIdentifier(newsPaper.getImage(), "drawable", context.getPackageName()));
        holder.name.setText(newsPaper.getName());
        // Visibility is set both ways on every bind because holders are recycled, and a mark left
        // VISIBLE by an earlier row would otherwise stay. equals is called on the literal, so a
        // null status hides the mark instead of throwing.
        holder.favourite.setVisibility("F".equals(newsPaper.getStatus()) ? View.VISIBLE : View.GONE);
        // Only "Y" shows the mark; "", "N" and null all hide it.
        holder.isNew.setVisibility("Y".equals(newsPaper.getIs_new()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the four views found once at creation, so binding does not search the cell's layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, favourite, isNew;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            favourite = view.findViewById(R.id.favourite);
            isNew = view.findViewById(R.id.is_new);
        }
    }
}
