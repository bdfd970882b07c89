/*
 * Lets the user review the items of one order and submits all reviews in a single request. The
 * order passed in the intent becomes the only row of an EvaluateSendAdapter, which writes text,
 * star score and picked media into that MallOrderBean. Tapping the bottom bar runs uploadImage. If
 * no row has media it calls saveProdCommPage at once; otherwise it uploads each file, and an
 * upload callback calls saveProdCommPage once the last row's paths are in. saveProdCommPage turns
 * each row into a SendEvaluateRequest, posts the list under "prodCommParam", and on success posts
 * RefreshOrder and closes the screen.
 */
package com.tz.galaxy.view.person.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.example.common.utils.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.QnUploadHelper;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.data.request.SendEvaluateRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EvaluateSendActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;
    private EvaluateSendAdapter mAdapter;
    private MallOrderBean orderBean;

    /**
     * Opens the review screen for one order. The bean travels as a Serializable extra under
     * "orderBean", so initUi must read it back with the same key.
     */
    public static void start(Context context, MallOrderBean orderBean) {
        Intent intent = new Intent(context, EvaluateSendActivity.class);
        intent.putExtra("orderBean", orderBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_evaluate_send;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("评价");
        // initData builds the adapter's list from this field.
        orderBean = (MallOrderBean) getIntent().getSerializableExtra("orderBean");
    }

    @Override
    public void initData() {
        mAdapter = new EvaluateSendAdapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        // The adapter holds exactly one row, the order passed in; uploadImage and saveProdCommPage
        // walk these rows by index.
        mAdapter.setNewData(getEvaluateList(orderBean));
    }


    /**
     * Wraps the single order in a new list so it can be set as adapter data.
     */
    private List<MallOrderBean> getEvaluateList(MallOrderBean orderBean) {
        List<MallOrderBean> evaluateSendBeanList = new ArrayList<>();
        evaluateSendBeanList.add(orderBean);
        return evaluateSendBeanList;
    }


    @Override
    public void initListener() {
        // Each tap starts a new upload-and-submit pass; rows keep their picked media between taps.
        viewBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage();
            }
        });
    }

    /**
     * Set by the upload loop to the row it is on. An upload callback submits only when this equals
     * the last row's position.
     */
    private int index = 0;

    /**
     * First pass: if any row has picked media, upload first; otherwise submit straight away. With
     * the single row here, that depends only on whether the order's row has any media.
     */
    private void uploadImage() {
        //检查是否全部都是空
        boolean empty = true;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MallOrderBean item = mAdapter.getItem(i);
            if (EmptyUtils.isNotEmpty(item.selectList)) {
                empty = false;
                break;
            }
        }
        if (empty) {
            //都是空的 直接评价
            saveProdCommPage();
        } else {
            //不全是空的 上传图片
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                index = i;
                MallOrderBean item = mAdapter.getItem(i);
                // Makes sure a list exists; the callback below replaces it with a fresh list
                // rather than appending to it.
                if (item.uploadPath == null) {
                    item.uploadPath = new ArrayList<>();
                }
                List<String> uploadList = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(item.selectList)) {
                    for (LocalMedia localMedia : item.selectList) {
                        // getRealPath gives the local file path handed to the uploader, one for
                        // each picked image or video.
                        uploadList.add(localMedia.getRealPath());
                    }
                    if (uploadList.size() != 0) {
                        // Collects returned paths for this row. Once it holds one entry per file,
                        // nulls are dropped and the rest replace item.uploadPath, so an earlier
                        // submit's paths are not sent again. For example, 3 files where one
                        // upload returns null leave 2 paths.
                        List<String> uploadPathList = new ArrayList<>();
                        for (int j = 0; j < uploadList.size(); j++) {
                            // Starts one upload per file. Each callback's result string is added
                            // as it comes and counts toward the total checked below.
                            QnUploadHelper.uploadPicToAli(mActivity, uploadList.get(j), new BaseCallback<String>() {
                                @Override
                                public void response(String result) {
                                    uploadPathList.add(result);
                                    if (uploadPathList.size() == uploadList.size()) {
                                        uploadPathList.removeAll(Collections.singleton(null));
                                        item.uploadPath = uploadPathList;
                                        // Only a callback seen while index is the last row
                                        // submits. Example: 1 row with 3 files; the third callback
                                        // fills the list to 3, index is 0, which equals 0, so
                                        // saveProdCommPage runs.
                                        if (index == mAdapter.getData().size() - 1) {
                                            saveProdCommPage();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one request per row and sends them together. Empty text is replaced by a fixed
     * placeholder sentence. The star score is cast to int, so 4.5 becomes 4. Uploaded paths go to
     * videos or pics depending on selectType.
     */
    private void saveProdCommPage() {
        List<SendEvaluateRequest> requestList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MallOrderBean orderBean = mAdapter.getItem(i);
            SendEvaluateRequest request = new SendEvaluateRequest();
            if (StringUtils.isEmpty(orderBean.content)) {
                request.setContent("此用户没有填写评价。");
            } else {
                request.setContent(orderBean.content);
            }
            request.setScore((int) orderBean.starScore);
            request.setOrderItemId(orderBean.getOrderItemId());
            request.setProdId(orderBean.getProdId());
            if (orderBean.uploadPath != null && orderBean.uploadPath.size() > 0) {
                // selectType 1 marks a video row; only the first uploaded path is sent.
                if (orderBean.selectType == 1) {
                    request.setVideos(orderBean.uploadPath.get(0));
                } else {
                    // Joins image paths with commas and no spaces; paths a, b and c give "a,b,c".
                    String path = "";
                    for (int j = 0; j < orderBean.uploadPath.size(); j++) {
                        if (j == 0) {
                            path = orderBean.uploadPath.get(j);
                        } else {
                            path = path + "," +orderBean.uploadPath.get(j);
                        }
                    }
                    request.setPics(path);
                }

            }
            requestList.add(request);
            // Sent with this request; a later submit uploads the row's media again.
            orderBean.uploadPath = null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("prodCommParam", requestList);

        // The body is the map holding the whole request list. On success, any subscriber to
        // RefreshOrder on the default EventBus is notified, then the screen finishes.
        RetrofitClient.createApi(MallApi.class).saveProdCommPage(map).compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false)).subscribe(new BaseObserver<Object>(rxManager) {
            @Override
            protected void onSuccess(Object object) {
                showMessage("评价成功");
                EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                finish();
            }

            @Override
            protected void onFailure(String msg, int code) {
                // Failure handling is left to BaseObserver and the screen stays open, so the user
                // can tap again.
                super.onFailure(msg, code);
            }
        });
    }

    /**
     * Forwards picker results to the adapter, which acts only on the image picker's request code.
     * The null check covers a result that arrives before initData has created the adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAdapter != null) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
