/*
 * Shows a list of AdBean pages in a ViewPager2 whose adapter is built inline in initView. Each
 * page is an ImageView filling the pager, loaded from imgUrl, and its click passes the bean to
 * open. open starts an activity through the dialog's context and closes the dialog only when it
 * has started one; other types do nothing.
 */
package com.tz.galaxy.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.ui.BaseDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.data.AdBean;
import com.tz.galaxy.view.home.GoodsDetailActivity;

import java.util.List;

/**
 * The masking ads over the main screen, one picture per page, with a close button. A tap on a
 * picture acts like a tap on the home banner: type 2 opens the goods whose id is the value, type
 * 4 opens the value as a link; then the dialog closes.
 */
public class ADDialog extends BaseDialog {
    /**
     * Kept by reference, not copied, so the adapter reads its current size and items at each bind.
     */
    private final List<AdBean> list;

    public ADDialog(Context context, List<AdBean> list) {
        super(context, Gravity.CENTER);
        this.list = list;
    }

    @Override
    protected void initView() {
        ViewPager2 vpAd = findViewById(R.id.vp_ad);
        vpAd.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // FIT_CENTER keeps the whole picture visible at its own aspect ratio inside the
                // full-size page.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract.
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                AdBean bean = list.get(position);
                ImageView imageView = (ImageView) holder.itemView;
                GlideUtil.loadImage(imageView, bean.imgUrl);
                // The listener is set again on every bind, so a recycled page opens the bean it
                // now shows.
                imageView.setOnClickListener(v -> open(bean));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }

    private void open(AdBean bean) {
        switch (bean.type) {
            case 2:
                // A value that isInteger rejects starts nothing and leaves the dialog open.
                if (StringUtils.isInteger(bean.value)) {
                    GoodsDetailActivity.start(context, Integer.valueOf(bean.value), true);
                    dismiss();
                }
                break;
            case 4:
                // Any string is parsed; if no installed app can handle the view intent,
                // startActivity throws before dismiss is reached.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.value));
                context.startActivity(intent);
                dismiss();
                // Types other than 2 and 4 leave the dialog open and do nothing.
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_ad;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
