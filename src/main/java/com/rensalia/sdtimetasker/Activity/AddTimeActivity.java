/*
 * Edits one automation that is held in the static fields of AutoUtils: its name, its trigger mode
 * (click or time, with a TimerBean) and its ordered list of ActionBean steps. Pressing save stores
 * them as an AutoBean through AutoBeanSqlUtil. Each onResume rereads those shared fields, sorts
 * the list by sort number and refreshes the RecyclerView, so changes made on other screens show up
 * when this one returns. Rows are reordered by dragging a handle, which swaps entries and
 * renumbers them. A long-press menu edits, disables, copies, pastes or removes steps in place.
 * Because the list is static, every change made here is what gets saved, and any code reading
 * AutoUtils sees it too.
 */
package com.rensalia.sdtimetasker.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rensalia.sdtimetasker.AD.ADSDK;
import com.rensalia.sdtimetasker.AD.MyApp;
import com.rensalia.sdtimetasker.Auto.ActionBean;
import com.rensalia.sdtimetasker.Auto.ActionEnum;
import com.rensalia.sdtimetasker.Auto.AutoUtils;
import com.rensalia.sdtimetasker.Auto.DetailBean;
import com.rensalia.sdtimetasker.Auto.ExecuteDetailBean;
import com.rensalia.sdtimetasker.Auto.ExecuteEnum;
import com.rensalia.sdtimetasker.Auto.ExecuteSDK;
import com.rensalia.sdtimetasker.Bean.InitFloatBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdtimetasker.Bean.TimerBean;
import com.rensalia.sdtimetasker.R;
import com.rensalia.sdtimetasker.Util.ActivityUtil;
import com.rensalia.sdtimetasker.Util.DataUtil;
import com.rensalia.sdtimetasker.Util.EditDialogUtil;
import com.rensalia.sdtimetasker.Util.FloatManager;
import com.rensalia.sdtimetasker.Util.LogUtil;
import com.rensalia.sdtimetasker.Util.RandomUtil;
import com.rensalia.sdtimetasker.Util.TimeUtils;
import com.rensalia.sdtimetasker.wxapi.YYPaySDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Handles clicks on the header, name, mode and add-action views; per-row clicks are wired inside
 * ActionAdapter.
 */
public class AddTimeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddTimeActivity";

    /**
     * Created lazily by showListview on the first onResume, so it stays null while onCreate runs.
     */
    private ActionAdapter mActionAdapter;
    private ImageView mBtBack;
    private TextView mTvTitle;
    private ImageView mBtSave;
    private TextView mTvActionName;
    private LinearLayout mIdNameLayout;
    private ImageView mIdExecuteImg;
    private TextView mIdExecuteName;
    private TextView mIdExecuteDetail;
    private ImageView mIdExecuteEdit;
    private LinearLayout mIdExecuteLayout;
    private LinearLayout mIdTopLayout;
    private ImageView mIdShouqi;
    private LinearLayout mIdShouqiLayout;
    private SwipeMenuRecyclerView mRecyclerView;
    private Intent mIntent;
    private DefaultItemDecoration mItemDecoration;

    private TextView mBtAddAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setRecycleView, which uses mRecyclerView; the adapter itself is
        // attached later, in onResume.
        setContentView(R.layout.activity_add_time);
        initView();
        setRecycleView();
    }


    @Override
    public void onResume() {
        super.onResume();
        //数据
        mTvTitle.setText(AutoUtils.mTitle);
        mTvActionName.setText(AutoUtils.mAutoName);
        showExecute();
        showListview();
        // Runs again on every resume; the divider guard keeps one decoration, and the listeners
        // are simply replaced.
        setRecycleView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    //设置排序菜单
    private void setRecycleView() {
        //添加分割线，只加一次：onResume也会调用这里
        if (mItemDecoration == null) {
            mItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.gray), -1,
                    1, 99);
            mRecyclerView.addItemDecoration(mItemDecoration);
        }

        //拖动排序

        /**
         * 当2个Item拖拽时进行交换的时候会回调。
         */


        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {

            @Override

            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

                // 替换数据，一定不要忘记。

                int fromPosition = srcHolder.getAdapterPosition();

                // Called each time the dragged row crosses a neighbour, so the two indices are
                // adjacent positions in AutoUtils.mActionBeanList.
                int toPosition = targetHolder.getAdapterPosition();
                // Swaps the two entries and renumbers every step so that sort number equals index;
                // the later sort by sort number then keeps the dragged order.
                mActionAdapter.sortData(fromPosition, toPosition);
                return true;// 返回true表示处理了，返回false表示你没有处理。

            }

            // Swipe-to-dismiss does nothing here; rows are removed only through the delete icon or
            // the menu.
            @Override

            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }

        };

        // Long-press drag is off, so a drag starts only from the sort handle's touch listener in
        // bindView.
        mRecyclerView.setLongPressDragEnabled(false);

        mRecyclerView.setOnItemMoveListener(mItemMoveListener);

        mRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 滑动的时候增加背景色。
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {

                    try {

                        viewHolder.itemView.setAlpha(1.0f);

                        if (viewHolder.itemView.findViewById(R.id.id_main) != null) {

                            viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable._white_5dp);

                        }

                    } catch (Exception e) {
                        // A failure while restyling the row is only printed; the finally block
                        // still refreshes the list.
                        e.printStackTrace();
                    } finally {
                        // Re-sorts and rebinds every row, so the position each row's delete and
                        // long-press listeners captured matches its new index after the drag.
                        showListview();
                    }


                } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    try {

                        // While dragging, the row is half transparent and gets the red background,
                        // both undone in the idle branch above.
                        viewHolder.itemView.setAlpha(0.5f);//透明度
                        if (viewHolder.itemView.findViewById(R.id.id_main) != null) {

                            viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.red5dp);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //显示动作列表
    private void showListview() {
        // Sorting first makes the display order follow each step's sort number, not the order in
        // which steps were added.
        sortData();
        // The adapter is built once; later calls only tell it to rebind from the shared list.
        if (mActionAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mActionAdapter = new ActionAdapter();
            mRecyclerView.setAdapter(mActionAdapter);
        } else {
            mActionAdapter.notifyDataSetChanged();
        }
    }


    //数据显示
    private void showExecute() {
        //图片
        Glide.with(this).load(AutoUtils.mExecuteEnum.getImg()).into(mIdExecuteImg);
        //动作名称
        mIdExecuteName.setText(AutoUtils.mExecuteEnum.getName());
        //显示附加数据
        switch (AutoUtils.mExecuteEnum) {
            case click:
                mIdExecuteDetail.setVisibility(View.GONE);
                mIdExecuteEdit.setVisibility(View.GONE);
                break;
            case time:
                mIdExecuteDetail.setVisibility(View.VISIBLE);
                mIdExecuteEdit.setVisibility(View.VISIBLE);
                // In time mode mExecuteDetailBean must carry a TimerBean, since its time is read
                // right away.
                final TimerBean timerBean = AutoUtils.mExecuteDetailBean.getTimerBean();
                mIdExecuteDetail.setText(timerBean.getTime());
                //点击编辑按钮进行编辑
                mIdExecuteEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditDialogUtil.getInstance().choseTime(AddTimeActivity.this, timerBean, new EditDialogUtil.OnTimeListListener() {
                            @Override
                            public void result(TimerBean timerBean) {
                                // Writes the chosen TimerBean back into the shared detail bean,
                                // which is what saveData stores.
                                AutoUtils.mExecuteDetailBean.setTimerBean(timerBean);
                                mIdExecuteDetail.setText(timerBean.getTime());
                            }
                        });
                    }
                });

                break;
        }
    }

    //保存指令
    private void saveData() {
        try {
            // A name is the only check; an empty step list still saves.
            if (TextUtils.isEmpty(AutoUtils.mAutoName)) {
                ToastUtil.warning(getString(R.string.not_empty0));
                return;
            }
            // The position value is the count of rows already stored, so with three automations
            // saved the new one gets 3. MyApp.mWidth and MyApp.mHeight are stored with it, along
            // with the current time.
            AutoBean autoBean = new AutoBean(null, AutoUtils.mAutoID, AutoUtils.mAutoName,
                    AutoUtils.mExecuteEnum, AutoUtils.mExecuteDetailBean, AutoUtils.mActionBeanList, 1, true,
                    MyApp.mWidth, MyApp.mHeight, "", AutoBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime());
            // Any exception during the build or insert is printed, and the screen stays open with
            // no toast.
            AutoBeanSqlUtil.getInstance().add(autoBean);
            ToastUtil.success(getString(R.string.auto_save));
            // Reached only after the insert and the success toast.
            finishMethod();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //关闭方法
    private void finishMethod() {
        // When ADSDK.mIsGDT is set or the user is VIP, the screen closes at once; otherwise an ad
        // may be shown first.
        if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
            finish();
        } else {
            // An ad is shown only when the random number is 2; any other value closes right away.
            int result = RandomUtil.getRandomNum(1, 3);
            if (result == 2) {
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinish) {
                        // Closes whatever isFinish reports, so the screen always ends once the ad
                        // callback runs.
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }

    //选择模式
    private void choseAutoType() {
        // Starts the mode picker from the current mode and detail. On cancel (isOK false) the
        // shared fields and the header stay as they were.
        ExecuteSDK.getInstance().addExecuteMethod(this, AutoUtils.mExecuteEnum, AutoUtils.mExecuteDetailBean, new ExecuteSDK.OnExecuteListener() {
            @Override
            public void result(boolean isOK, ExecuteEnum executeEnum, ExecuteDetailBean executeDetailBean) {
                if (isOK) {
                    AutoUtils.mExecuteEnum = executeEnum;
                    AutoUtils.mExecuteDetailBean = executeDetailBean;
                    showExecute();
                }
            }
        });
    }

    /**
     * Binds every view used by the other methods, so it must run before any of them.
     */
    private void initView() {
        //标题
        mBtBack = findViewById(R.id.bt_back);
        mTvTitle = findViewById(R.id.tv_title);
        mBtSave = findViewById(R.id.bt_save);
        //名称栏
        mTvActionName = findViewById(R.id.tv_action_name);
        mIdNameLayout = findViewById(R.id.id_name_layout);
        //动作栏
        mIdExecuteImg = findViewById(R.id.id_execute_img);
        mIdExecuteName = findViewById(R.id.id_execute_name);
        mIdExecuteDetail = findViewById(R.id.id_execute_detail);
        mIdExecuteEdit = findViewById(R.id.id_execute_edit);
        mIdExecuteLayout = findViewById(R.id.id_execute_layout);
        //隐藏的
        mIdTopLayout = findViewById(R.id.id_top_layout);
        mIdShouqi = findViewById(R.id.id_shouqi);
        mIdShouqiLayout = findViewById(R.id.id_shouqi_layout);

        //列表
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtAddAction = findViewById(R.id.bt_add_action);
        mBtBack.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mIdNameLayout.setOnClickListener(this);
        mIdExecuteEdit.setOnClickListener(this);
        mIdExecuteLayout.setOnClickListener(this);
        mIdShouqi.setOnClickListener(this);
        mBtAddAction.setOnClickListener(this);

    }

    //点击事件
    @Override
    public void onClick(View view) {
        // mIdExecuteEdit is registered here too but has no case, so clicks on it do nothing unless
        // showExecute has set its own listener.
        switch (view.getId()) {
            case R.id.bt_add_action:
                // Nothing is refreshed here; the list is redrawn from AutoUtils in onResume when
                // this screen comes back.
                ActivityUtil.skipActivity(this, ChoseActionActivity.class);
                break;
            case R.id.bt_back:
                // Leaves without saving; the edits stay in the AutoUtils static fields.
                finish();
                break;
            case R.id.bt_save:
                saveData();
                break;
            case R.id.id_execute_layout:
                choseAutoType();
                break;
            case R.id.id_name_layout:
                // The dialog starts from the current name, and a confirmed value goes straight
                // into the shared field that saveData checks.
                EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_TEXT, "指令名称", "请输入指令名称", AutoUtils.mAutoName, new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String name) {
                        AutoUtils.mAutoName = name;
                        mTvActionName.setText(AutoUtils.mAutoName);
                    }
                });
                break;
            case R.id.id_shouqi:
                // Collapses or expands the top section; the arrow is turned 180 degrees while it
                // is hidden.
                if (mIdTopLayout.getVisibility() == View.VISIBLE) {
                    mIdTopLayout.setVisibility(View.GONE);
                    mIdShouqi.setRotation(180);
                } else {
                    mIdTopLayout.setVisibility(View.VISIBLE);
                    mIdShouqi.setRotation(0);
                }
                break;
        }
    }


    //获取app图标
    public Drawable getAppIcon(Context context, String packageName) {

        // Returns null when the package is not installed, and the caller then sets a null
        // drawable, which clears the row's icon.
        PackageManager pm = context.getPackageManager();
        Drawable appIcon = null;
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            appIcon = pm.getApplicationIcon(applicationInfo);//这个得到应用程序图标，其返回类型为Drawable
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appIcon;
    }

    /**
     * position is the row index captured when the row was bound, and actionBean is read once when
     * the menu opens.
     */
    private void showMoreDialog(final ActionAdapter.ActionViewHolder actionViewHolder, final int position) {
        final ActionBean actionBean = AutoUtils.mActionBeanList.get(position);
        List<EditDialogUtil.MenuBean> beanList = new ArrayList<>();
        // Read before the dialog shows, so the toggle label and the toggle action in case 3 agree.
        final boolean isEnable = actionBean.isEnable();
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.edit_time, "备注动作"));
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.edit_time, "修改属性"));
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.insert, "插入动作"));
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.no_use, isEnable ? "屏蔽动作" : "取消屏蔽"));
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.del, "删除该动作"));
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.copy, "复制动作到最后"));
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.no_use_up, "屏蔽前面所有动作"));
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.no_use_down, "屏蔽后面所有动作"));
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.no_use_done, "取消屏蔽所有动作"));
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.copy, "复制动作到剪切板"));
        beanList.add(new EditDialogUtil.MenuBean(R.drawable.past, "粘贴动作到此处"));
        EditDialogUtil.getInstance().bottomMenuDialog(AddTimeActivity.this, beanList, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int which) {
                // which is the index into beanList, so the order of the adds above must match
                // these cases 0 to 10.
                switch (which) {
                    case 0:
                        EditDialogUtil.getInstance().edit(AddTimeActivity.this, InputType.TYPE_CLASS_TEXT, "修改备注", "请输入备注信息", actionBean.getActionMark(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String content) {
                                actionBean.setActionMark(content);
                                actionViewHolder.actionDetail.setText(content);
                            }
                        });
                        break;
                    case 1:
                        // Only asks for the op permission when YYPerUtils.hasOp reports it
                        // missing; the step itself is not changed.
                        boolean isOp = YYPerUtils.hasOp();
                        if (!isOp) {
                            YYPerUtils.openOp();
                        }
                        break;
                    case 2:
                        // Stores the row index in AutoUtils.insertNum and opens the action float.
                        AutoUtils.insertNum = position;
                        ToastUtil.warning(getString(R.string.d_t_o));
                        FloatManager.show(InitFloatBean.FloatType.action);
                        break;
                    case 3:
                        actionBean.setEnable(!isEnable);
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        // Sort numbers are not renumbered, and the gap is harmless because sorting
                        // only compares order: numbers 0,1,2 minus index 1 leave 0,2, still in
                        // order.
                        AutoUtils.mActionBeanList.remove(position);
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        // The Gson round trip gives a separate ActionBean, so editing the copy
                        // leaves the original step untouched.
                        String json = new Gson().toJson(AutoUtils.mActionBeanList.get(position));
                        ActionBean bean = new Gson().fromJson(json, ActionBean.class);
                        // For a four-step list numbered 0 to 3, the copy gets 4, which puts it
                        // after them once sortData runs.
                        bean.setSortNum(AutoUtils.mActionBeanList.size());
                        AutoUtils.mActionBeanList.add(bean);
                        sortData();
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 6:
                        for (int i = 0; i < AutoUtils.mActionBeanList.size(); i++) {
                            // Only steps strictly before the chosen one are disabled; the chosen
                            // step keeps its state.
                            if (i < position) {
                                AutoUtils.mActionBeanList.get(i).setEnable(false);
                            }
                        }
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 7:
                        for (int i = 0; i < AutoUtils.mActionBeanList.size(); i++) {
                            // Only steps strictly after the chosen one are disabled.
                            if (i > position) {
                                AutoUtils.mActionBeanList.get(i).setEnable(false);
                            }
                        }
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 8:
                        for (int i = 0; i < AutoUtils.mActionBeanList.size(); i++) {
                            AutoUtils.mActionBeanList.get(i).setEnable(true);
                        }
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 9:
                        // Kept in a static field, so the copy stays available after this dialog
                        // and this screen close, for pasting into any automation.
                        DataUtil.mCopyActionJson = new Gson().toJson(actionBean);
                        ToastUtil.success("动作复制成功");
                        break;
                    case 10:
                        if (!TextUtils.isEmpty(DataUtil.mCopyActionJson)) {
                            ActionBean pastedBean = new Gson().fromJson(DataUtil.mCopyActionJson, ActionBean.class);
                            // For steps numbered 0,1,2, pasting after row 1 gives the new step
                            // number 2 at index 2, ahead of the old step 2. Collections.sort is
                            // stable, so that order holds.
                            pastedBean.setSortNum(position + 1);
                            AutoUtils.mActionBeanList.add(position + 1, pastedBean);
                            sortData();
                            mActionAdapter.notifyDataSetChanged();
                            ToastUtil.success("动作粘贴成功！");
                        } else {
                            ToastUtil.warning("请先复制一个动作到剪切板");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Holds no data of its own: every count and bind reads AutoUtils.mActionBeanList directly.
     */
    public class ActionAdapter extends RecyclerView.Adapter {


        @Override

        public int getItemViewType(int position) {

            // Every row uses the one item_action layout.
            return 0;

        }

        @Override

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //子条目的布局
            View itemView = View.inflate(AddTimeActivity.this, R.layout.item_action, null);

            return new ActionViewHolder(itemView);

        }

        @Override

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            bindView(viewHolder, position);

        }

        private void bindView(RecyclerView.ViewHolder viewHolder, final int position) {

            final ActionViewHolder holder = (ActionViewHolder) viewHolder;
            final ActionBean actionBean = AutoUtils.mActionBeanList.get(position);
            final boolean isEnable = actionBean.isEnable();
            // Disabled steps are drawn at 30% opacity but stay in the list and can still be
            // edited.
            holder.itemView.setAlpha(isEnable ? 1f : 0.3f);
            holder.time.setText(actionBean.getDelay() + getString(R.string.mh0));
            // Overwritten just below, so the detail line only ever shows the remark, or nothing.
            holder.actionDetail.setText(actionBean.getActionName());
            String mark = actionBean.getActionMark();
            if (!TextUtils.isEmpty(mark)) {
                holder.actionDetail.setText(mark);
            } else {
                holder.actionDetail.setText("");
            }
            DetailBean detailBean = actionBean.getDetailBean();
            LogUtil.d(TAG,"packName00" + new Gson().toJson(detailBean));
            // Shows the zero-based index before the name, so the first row reads "0:" followed by
            // its action name.
            holder.name.setText(String.valueOf(position) + ":" + actionBean.getActionName());
            //加载图片
            ActionEnum actionEnum = actionBean.getActionEnum();
            switch (actionEnum) {
                // App-launch steps show the installed app's icon, looked up from the package name
                // in the detail bean.
                case APP_OPEN:
                    try {
                        String packName = detailBean.getPackName();
                        LogUtil.d(TAG,"packName00" + packName);
                        Drawable drawable = getAppIcon(AddTimeActivity.this, packName);
                        holder.img.setImageDrawable(drawable);
                    } catch (Exception e) {
                        // A failure, for example from a null detail bean, is printed and leaves
                        // the image as it was.
                        e.printStackTrace();
                    }
                    break;
                default:
                    // All other step types show the image resource given by their ActionEnum.
                    Glide.with(AddTimeActivity.this).load(actionEnum.getImg()).into(holder.img);
            }
            //启动拖动排序
            holder.sort.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    // The drag starts as soon as the handle is touched, and returning false lets
                    // the touch event continue.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        //拖动排序
                        mRecyclerView.startDrag(holder);
                    }
                    return false;
                }
            });
            //延时设置
            holder.timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog starts from the current delay, and the confirmed number is
                    // written straight into the shared step.
                    EditDialogUtil.getInstance().editMs(AddTimeActivity.this, getString(R.string.delay_time), actionBean.getDelay(), new EditDialogUtil.EditMethodMs() {
                        @Override
                        public void edit(int number) {
                            try {
                                actionBean.setDelay(number);
                                holder.time.setText(actionBean.getDelay() + getString(R.string.mh0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //点击移除动作
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the index this row was bound with, then rebinds all
                    // rows so later rows pick up their new indices.
                    AutoUtils.mActionBeanList.remove(position);
                    mActionAdapter.notifyDataSetChanged();
                }
            });
            // A long press on a row opens the row's menu.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMoreDialog(holder, position);
                    // Returning true consumes the long press, so it is not also handled as a
                    // click.
                    return true;
                }
            });
        }

        @Override

        public int getItemCount() {

            // A null list is shown as empty instead of failing.
            return AutoUtils.mActionBeanList == null ? 0 : AutoUtils.mActionBeanList.size();

        }

        //交换位置并更新排序号

        public void sortData(int fromPosition, int toPosition) {
            try {
                // Example: moving index 2 onto index 1 swaps the two entries, and the loop then
                // sets sort numbers 0,1,2,... so each number equals its index again.
                Collections.swap(AutoUtils.mActionBeanList, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
                for (int i = 0; i < AutoUtils.mActionBeanList.size(); i++) {
                    AutoUtils.mActionBeanList.get(i).setSortNum(i);
                }
            } catch (Exception e) {
                // A swap with an out-of-range index is printed and leaves the list unchanged.
                e.printStackTrace();
            }

        }

        /**
         * Looks up each row's child views once, when the row is created, so bindView only fills
         * them.
         */
        private class ActionViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView img;
            ImageView sort;
            ImageView del;
            TextView name;
            TextView actionDetail;
            LinearLayout detailLayout;
            LinearLayout timeLayout;
            TextView time;

            public ActionViewHolder(View itemView) {

                super(itemView);
                img = itemView.findViewById(R.id.action_icon);
                sort = itemView.findViewById(R.id.id_sort);
                del = itemView.findViewById(R.id.id_del);
                name = itemView.findViewById(R.id.id_name);
                actionDetail = itemView.findViewById(R.id.id_detail_text);
                detailLayout = itemView.findViewById(R.id.id_detail_layout);
                timeLayout = itemView.findViewById(R.id.id_time_layout);
                time = itemView.findViewById(R.id.id_time);

            }
        }
    }

    /**
     * Orders the shared list by sort number, ascending. Equal numbers keep their current relative
     * order because Collections.sort is stable.
     */
    private void sortData() {
        Collections.sort(AutoUtils.mActionBeanList, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean actionBean, ActionBean other) {
                if (actionBean.getSortNum() > other.getSortNum()) {
                    return 1;
                } else if (actionBean.getSortNum() == other.getSortNum()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }
}
