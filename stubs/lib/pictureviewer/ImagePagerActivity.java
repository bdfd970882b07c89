// Stand-in for BigPictureview (package pictureviewer, ImagePagerActivity): a full-screen pager
// over the configured image URLs, starting at the configured position, with the "n/total" number
// when asked. Views are built in code; images load through Glide. A tap on an image closes the
// screen. The app's manifest declares this activity.
package pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

public class ImagePagerActivity extends Activity {

    private static final String EXTRA_CONFIG = "pictureviewer.config";

    private PictureConfig mConfig;
    private ViewPager2 mPager;

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager2(this);
        mPager.setAdapter(new ImageAdapter());
        root.addView(mPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView number = new TextView(this);
        number.setTextColor(Color.WHITE);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams numberParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        numberParams.topMargin = dp(40);
        number.setVisibility(mConfig.isShowNumber ? View.VISIBLE : View.GONE);
        root.addView(number, numberParams);

        setContentView(root);

        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + mConfig.listData.size());
            }
        });
        number.setText(Math.max(1, Math.min(mConfig.position + 1, mConfig.listData.size()))
                + "/" + mConfig.listData.size());
        mPager.setCurrentItem(mConfig.position, false);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Glide.with(ImagePagerActivity.this).load(mConfig.listData.get(position))
                    .placeholder(mConfig.placeHolder).error(mConfig.placeHolder)
                    .into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return mConfig.listData.size();
        }
    }
}
