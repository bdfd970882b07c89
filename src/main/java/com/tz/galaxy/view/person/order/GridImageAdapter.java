/*
 * The adapter holds the caller's list and a maximum. getItemCount adds one slot for the add cell
 * while the list is below the maximum, and getItemViewType marks the slot at index list.size() as
 * that cell. A delete removes the entry from the caller's list and redraws every cell. Taps on
 * media cells go to the optional OnItemClickListener, and a tap on the add cell goes to the
 * constructor's listener.
 */
package com.tz.galaxy.view.person.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tz.galaxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of the picked media followed by an add cell while fewer than selectMax are picked.
 * It shows the caller's own list: a delete removes the entry from that list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private final LayoutInflater inflater;
    private final onAddPicClickListener onAddPicClickListener;
    /**
     * setList replaces it without copying, so later changes by the caller show only after a notify
     * call.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * With the default 9, three items show four cells, and nine items show nine cells with no add
     * cell.
     */
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, a list of 3 gives 4 cells and a list of 9 gives 9; an
        // empty list gives the add cell alone.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index list.size() exists only when getItemCount added the extra slot, so a full list has
        // no TYPE_ADD cell.
        return position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both types share one layout, and onBindViewHolder sets each cell up for its type.
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImg.setImageResource(R.drawable.ui_grid_image_add);
            // Holders are reused between types, so every bind sets the delete visibility and the
            // listeners again.
            holder.tvDel.setVisibility(View.GONE);
            // Called without a null check, so the constructor must be given a listener if the add
            // cell can show.
            holder.itemView.setOnClickListener(v -> onAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        GlideUtil.loadImage(holder.ivImg, pathOf(media));
        holder.tvDel.setVisibility(View.VISIBLE);
        holder.tvDel.setOnClickListener(v -> {
            // The position is read at click time, because the position passed to this bind goes
            // stale after earlier removals.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full refresh also works out the add cell again; for example, deleting one of 9
                // items brings it back.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Unlike the delete, this position is passed on without a check and can be
                // RecyclerView.NO_POSITION.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    /**
     * The compressed file, else the file itself; a picture already uploaded carries its URL as
     * compressPath.
     */
    private static String pathOf(LocalMedia media) {
        if (!StringUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        // Used when there is no compressed path: the real path if it is non-empty, otherwise the
        // plain path.
        return StringUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            ivImg = itemView.findViewById(R.id.iv_img);
            tvDel = itemView.findViewById(R.id.tv_del);
        }
    }
}
