/*
 * Shows the stored automation tasks as a reorderable list and routes the user's actions on them:
 * add, edit, copy, delete, run, enable or disable, search and sort. showListView reloads every
 * task from AutoBeanSqlUtil into mAutoDataList and builds a fresh AutoAdapter over that same list.
 * It runs on each onResume and on each ChangeDataBean event. The search box narrows the adapter to
 * a subset while mAutoDataList stays whole; a drag is applied to both lists, and the full list is
 * then written back with new sort numbers. Running a task posts a DoAutoBean on EventBus, and
 * checkMethod shows a tip bar whenever any of its three permission checks fails.
 */
package com.rensalia.sdtimetasker.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rensalia.sdtimetasker.AD.MyApp;
import com.rensalia.sdtimetasker.Activity.PermissionActivity;
import com.rensalia.sdtimetasker.Activity.TimeSettingActivity;
import com.rensalia.sdtimetasker.As.SDK.Action.ActionAsSDK;
import com.rensalia.sdtimetasker.As.SDK.Action.AsconnectBean;
import com.rensalia.sdtimetasker.Auto.AutoUtils;
import com.rensalia.sdtimetasker.Auto.ExecuteEnum;
import com.rensalia.sdtimetasker.Bean.ChangeDataBean;
import com.rensalia.sdtimetasker.Bean.DoAutoBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdtimetasker.R;
import com.rensalia.sdtimetasker.Util.ActivityUtil;
import com.rensalia.sdtimetasker.Util.DataUtil;
import com.rensalia.sdtimetasker.Util.DpUtil;
import com.rensalia.sdtimetasker.Util.EditDialogUtil;
import com.rensalia.sdtimetasker.Util.LayoutDialogUtil;
import com.rensalia.sdtimetasker.Util.TimeUtils;
import com.rensalia.sdtimetasker.wxapi.YYPaySDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "HomeFragment";
    private Dialog mDialog;
    private Intent mIntent;
    private Activity mActivity;
    private Context mContext;
    private TextView mIdAddBt, mIdDetail;
    private LinearLayout mIdPermissionDialogLayout, mIdTipLayout, mIdEmptyLayout, mIdTopMenu;
    private SwipeMenuRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced by a new instance on every showListView call, so a reference held elsewhere goes
     * stale after each reload.
     */
    private AutoAdapter mAutoAdapter;
    private ImageView mTopAdd, mTopSetting, mTopSort;
    /**
     * Current search text, shared with AutoAdapter. Null or empty means no filtering and no
     * highlighting; setData writes it as well as the search listener.
     */
    private String mSearchName;
    /**
     * The full task list from the last database read. The adapter's list is this same object
     * unless a search is active, and sortData relies on that identity to tell the two cases apart.
     */
    private List<AutoBean> mAutoDataList;
    private MySearchView mIdMySearchView;

    private TextView mIdtt;

    public HomeFragment() {
    }

    /**
     * mContext is set here and again in onAttach, so a fragment that the system recreates through
     * the no-arg constructor has it too; adapters, dialogs and the layout manager all use it.
     */
    public HomeFragment(Context context) {
        mContext = context;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both fields point at the host activity. mActivity is only read through getMyActivity,
        // while mContext feeds adapters, dialogs and Glide.
        mActivity = activity;
        mContext = activity;
    }


    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params declared on its root element
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // onCreateView can run again for the same instance when its view is recreated. EventBus
        // throws if an object registers twice, so the check is needed; unregistering happens only
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mIdtt = view.findViewById(R.id.idtt);
        mIdPermissionDialogLayout = view.findViewById(R.id.id_permission_dialog_layout);
        mIdTipLayout = view.findViewById(R.id.id_tip_layout);
        mIdAddBt = view.findViewById(R.id.id_add_bt);
        mIdDetail = view.findViewById(R.id.id_detail);
        mIdEmptyLayout = view.findViewById(R.id.id_empty_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mTopAdd = view.findViewById(R.id.top_add);
        mTopSetting = view.findViewById(R.id.top_setting);
        mTopSort = view.findViewById(R.id.top_sort);
        mIdTopMenu = view.findViewById(R.id.id_top_menu);
        mIdMySearchView = view.findViewById(R.id.id_my_search_view);

        // All five clickable views share this fragment's onClick, which tells them apart by view
        // id.
        mIdPermissionDialogLayout.setOnClickListener(this);
        mIdAddBt.setOnClickListener(this);
        mTopAdd.setOnClickListener(this);
        mTopSetting.setOnClickListener(this);
        mTopSort.setOnClickListener(this);

        // The drag listener refers to mAutoAdapter, which does not exist until showListView runs
        // from onResume; a drag can only start once rows are shown.
        setDrag();

        //分割线的东西
        DefaultItemDecoration itemDecoration =
                new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, DpUtil.dip2px(MyApp.getContext(), 10), 99);
        mRecyclerView.addItemDecoration(itemDecoration);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);

        setEdit();

        return view;
    }

    /**
     * Delivered on the main thread, so checkMethod can change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AsconnectBean asconnectBean) {
        checkMethod();
    }

    /**
     * Any ChangeDataBean posted anywhere reloads the whole list from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeDataBean changeDataBean) {
        showListView();
    }

    //设置搜索
    private void setEdit() {
        // Filters on every text change, against the full list in memory; the database is not
        // queried again.
        mIdMySearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String str) {
                mSearchName = str;

                // An empty query restores the full list and passes null as the search name, which
                // turns off highlighting in onBindViewHolder.
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mAutoAdapter != null)
                        mAutoAdapter.setData(mAutoDataList, null);
                } else {
                    List<AutoBean> autoBeans = new ArrayList<>();
                    if (mAutoDataList != null && mAutoDataList.size() > 0) {
                        for (AutoBean autoBean : mAutoDataList) {
                            // Case-sensitive substring match. For example, "Alarm" matches
                            // "Morning Alarm" but not "morning alarm".
                            if (autoBean.getAutoName().contains(mSearchName)) {
                                autoBeans.add(autoBean);
                            }
                        }
                        if (mAutoAdapter != null) {
                            mAutoAdapter.setData(autoBeans, mSearchName);
                        }
                    }
                }
            }

            @Override
            public void onclick(String str) {
            }
        });
    }

    //设置拖拽排序
    private void setDrag() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                int width = 120;

                SwipeMenuItem closeItem = new SwipeMenuItem(mContext)
                        .setText(R.string.rm)
                        .setWidth(width)
                        .setBackgroundColor(getResources().getColor(R.color.colorAccent))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setTextColor(Color.WHITE); // 文字颜色。
                swipeRightMenu.addMenuItem(closeItem); // 在Item右侧添加一个菜单。
            }
        };

        // A tap on a swipe menu item only closes the menu and takes no other action.
        SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                swipeMenuBridge.closeMenu();
            }
        };

        // Swiping rows away is off, and a long press starts a drag instead. The row's own
        // long-click listener, which opens the action menu, is also set on the same view.
        mRecyclerView.setItemViewSwipeEnabled(false);
        mRecyclerView.setLongPressDragEnabled(true);
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Adapter positions are the row indexes in the adapter's current list, which is
                // the filtered subset while a search is active.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                mAutoAdapter.sortData(fromPosition, toPosition);
                // Returning true accepts the move, so the library keeps the drag going step by
                // step.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        };
        mRecyclerView.setOnItemMoveListener(onItemMoveListener);
        mRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment comes back into view, for example after returning from the
        // add, edit or permission screens. This picks up tasks changed there and any permission
        // just granted.
        showListView();
        checkMethod();
    }

    //权限检测
    public void checkMethod() {
        // The tip bar hides only when all three checks pass; a single failure shows it. The null
        // checks let this public method run before onCreateView has found the view.
        boolean checkAs = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean hasOp = YYPerUtils.hasOp();
        boolean hasBgOp = YYPerUtils.hasBgOp();

        if (checkAs && hasOp && hasBgOp) {
            //都拥有权限
            if (mIdTipLayout != null)
                mIdTipLayout.setVisibility(View.GONE);
        } else {
            //不拥有
            if (mIdTipLayout != null)
                mIdTipLayout.setVisibility(View.VISIBLE);
        }
    }

    //更新列表
    public void showListView() {
        try {
            // Tasks appear in the order searchAll returns them. The sort choice saved by the popup
            // is read back later by sortData when it renumbers.
            mAutoDataList = AutoBeanSqlUtil.getInstance().searchAll();
            if (mAutoDataList.size() == 0) {
                mIdEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mIdEmptyLayout.setVisibility(View.GONE);
            }
            // The adapter gets this same list object, not a copy, so drags and switch toggles
            // change mAutoDataList directly. Any exception, such as a null view before
            // onCreateView, is ignored and leaves the screen as it was.
            mAutoAdapter = new AutoAdapter(mAutoDataList);
            mRecyclerView.setAdapter(mAutoAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.id_add_bt:
            case R.id.top_add:
                // Users without VIP can keep adding while they hold up to 7 tasks. With 7 stored,
                // size 7 is not above 7, so an eighth may be added; with 8 stored, the VIP prompt
                // appears instead.
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    if (AutoBeanSqlUtil.getInstance().searchAll().size() > 7) {
                        YYPaySDK.checkVIP(mContext, "试用期已到，请先开通会员再使用！");
                        return;
                    }
                }

                // Empty id and name open the editor for a new task, as opposed to the edit path,
                // which passes the task's own autoID and name.
                AutoUtils.gotoAddActionActivity(mContext, "", "");
                break;
            case R.id.id_permission_dialog_layout:
                mIntent = new Intent(mContext, PermissionActivity.class);
                startActivity(mIntent);
                break;

            case R.id.top_setting:
                ActivityUtil.skipActivity(mContext, TimeSettingActivity.class);
                break;

            case R.id.top_sort:

                // The popup reports the chosen index, 0 to 3, which is stored as the sort setting
                // and followed by a reload. sortData treats index 1 as the descending case.
                String[] sortNames = {"按时间正序", "按时间倒序", "按名称正序", "按名称倒序"};

                YYSDK.getInstance().showPopup(mContext, sortNames, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String str) {
                        DataUtil.setAutoSortNum(MyApp.getContext(), index);
                        showListView();
                    }
                });
                break;
        }
    }


    private void showMoreDialog(AutoBean autoBean) {
        // The order of these four entries must match the indexes 0 to 3 handled in click below.
        List<EditDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.m_play, "执行动作"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.m_edit, "重新编辑"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.m_copy, "复制指令"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.m_del, "删除指令"));
        EditDialogUtil.getInstance().bottomMenuDialog(mContext, menuBeans, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int num) {
                switch (num) {
                    case 0:
                        executeAuto(autoBean);
                        break;
                    case 1:
                        AutoUtils.gotoAddActionActivity(mContext, autoBean.getAutoID(), autoBean.getAutoName());
                        break;
                    case 2:
                        // A Gson round trip gives a separate AutoBean, so edits to the copy do not
                        // touch the original shown in the list.
                        String json = new Gson().toJson(autoBean);
                        AutoBean copyBean = new Gson().fromJson(json, AutoBean.class);
                        // The copy carries neither the original's id nor its autoID. Its sort
                        // number is the current task count, so with 5 tasks numbered 0 to 4 the
                        // copy gets 5.
                        copyBean.setId(null);
                        copyBean.setAutoID(TimeUtils.createID());
                        copyBean.setSortNum(AutoBeanSqlUtil.getInstance().searchAll().size());
                        AutoBeanSqlUtil.getInstance().add(copyBean);
                        ToastUtil.success(mContext.getString(R.string.cpsy));
                        showListView();
                        break;
                    case 3:
                        // Deletion goes through a confirmation dialog; the "del" flag selects the
                        // branch run once the user confirms.
                        showDialog(getString(R.string.dl_tip), getString(R.string.ss_d), "del", autoBean);
                        break;
                }
            }
        });

    }

    private void showDialog(String title, String large, String flag, AutoBean autoBean) {
        // The flag string picks the action, and it runs only if the user confirms; unknown flags
        // do nothing. In this file only "execute" and "del" are passed.
        LayoutDialogUtil.showSureDialog(mContext, title, large, true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isTrue) {
                if (isTrue) {
                    switch (flag) {
                        case "execute":

                            executeAuto(autoBean);

                            break;
                        case "open":
                            //启用指令
                            AutoBean findBeanOpen = AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                            if (findBeanOpen != null) {
                                findBeanOpen.setIsEnable(true);
                                AutoBeanSqlUtil.getInstance().add(findBeanOpen);
                            }
                            autoBean.setIsEnable(true);
                            showListView();
                            break;
                        case "close":
                            //停用指令
                            AutoBean findBeanClose = AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                            if (findBeanClose != null) {
                                findBeanClose.setIsEnable(false);
                                AutoBeanSqlUtil.getInstance().add(findBeanClose);
                            }
                            showListView();
                            break;
                        case "del":
                            //删除指令
                            String autoID = autoBean.getAutoID();
                            if (autoID == null) {
                                AutoBeanSqlUtil.getInstance().delByName(autoBean.getAutoName());
                            } else {
                                if (autoID.equals("null")) {
                                    AutoBeanSqlUtil.getInstance().delByName(autoBean.getAutoName());
                                } else {
                                    AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                }
                            }

                            showListView();
                            break;

                        case "delall":
                            //删除全部指令
                            List<AutoBean> autoBeans = AutoBeanSqlUtil.getInstance().searchAll();
                            if (autoBeans.size() > 0) {
                                for (AutoBean autoBean1 : autoBeans) {
                                    AutoBeanSqlUtil.getInstance().delByID(autoBean1.getAutoID());
                                }
                            }
                            ToastUtil.success("删除成功！");
                            showListView();
                            break;

                    }
                }
            }
        });


    }

    //执行动作
    private void executeAuto(AutoBean autoBean) {
        // Only tasks that AutoUtils.hasAs flags depend on ActionAsSDK.checkAs. When that check
        // fails, the tip dialog is shown and nothing is posted.
        boolean as = AutoUtils.hasAs(autoBean);
        if (as) {
            boolean checkAs = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
            if (checkAs) {
                //有as的任务，执行
                EventBus.getDefault().post(new DoAutoBean(101, autoBean, null, 0));
            } else {
                //弹框
                LayoutDialogUtil.showAsTipDialog(mContext);
            }
        } else {
            //无as的任务，执行
            EventBus.getDefault().post(new DoAutoBean(101, autoBean, null, 0));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, not onDestroyView, so events can still reach the fragment
        // while its view is gone. checkMethod guards its view for that reason.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Binds AutoBean rows to item_auto views. mList is either the fragment's full list or a
     * filtered subset set through setData.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        private List<AutoBean> mList;

        public AutoAdapter(List<AutoBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated without a parent, as in onCreateView.
            View itemView = View.inflate(mContext, R.layout.item_auto, null);
            return new AutoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            // Holders are recycled, so every view state and listener below is set again on each
            // bind; otherwise a row would keep a previous task's badge, switch or click target.
            final AutoBean autoBean = mList.get(position);

            // The extra badge shows only for tasks that AutoUtils.hasAs flags.
            boolean as = AutoUtils.hasAs(autoBean);
            if (as) {
                autoViewHolder.asImg.setVisibility(View.VISIBLE);
            } else {
                autoViewHolder.asImg.setVisibility(View.GONE);
            }

            final String autoName = autoBean.getAutoName();
            final ExecuteEnum executeEnum = autoBean.getExecuteEnum();

            // Each execute type supplies its own icon through getImg.
            Glide.with(mContext).load(executeEnum.getImg()).into(autoViewHolder.autoImg);

            //按执行方式设置开关与详情；先去掉复用行上一个任务的开关监听，免得setChecked把它的状态存进去
            autoViewHolder.btSwitch.setOnCheckedChangeListener(null);
            switch (executeEnum) {
                // Manually run tasks have no enable switch, only the run button. Timed tasks show
                // their time as the detail line, and all other types show the type's name.
                case click:
                    //点击事件
                    autoViewHolder.btSwitch.setVisibility(View.GONE);
                    autoViewHolder.btPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row is looked up again at click time by its current position,
                            // which a drag may have changed since it was bound.
                            showDialog(getString(R.string.t02), "您是否要执行：" + autoName, "execute", mList.get(autoViewHolder.getAdapterPosition()));
                        }
                    });
                    autoViewHolder.detail.setText("手动执行");
                    break;
                case time:
                    autoViewHolder.detail.setText(autoBean.getExecuteDetailBean().getTimerBean().getTime());
                    autoViewHolder.btSwitch.setVisibility(View.VISIBLE);
                    if (autoBean.getIsEnable()) {
                        autoViewHolder.btSwitch.setChecked(true);
                    } else {
                        autoViewHolder.btSwitch.setChecked(false);
                    }
                    // Toggling saves the bean captured at bind time through add, so the enabled
                    // state lasts across reloads.
                    autoViewHolder.btSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                            autoBean.setIsEnable(isOpen);
                            AutoBeanSqlUtil.getInstance().add(autoBean);
                        }
                    });

                    autoViewHolder.btPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDialog(getString(R.string.t02), "您是否要执行：" + autoName, "execute", mList.get(autoViewHolder.getAdapterPosition()));
                        }
                    });

                    break;
                default:
                    autoViewHolder.detail.setText(executeEnum.getName());
                    autoViewHolder.btSwitch.setVisibility(View.VISIBLE);
                    if (autoBean.getIsEnable()) {
                        autoViewHolder.btSwitch.setChecked(true);
                    } else {
                        autoViewHolder.btSwitch.setChecked(false);
                    }
                    autoViewHolder.btSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                            autoBean.setIsEnable(isOpen);
                            //将状态保存到数据库
                            AutoBeanSqlUtil.getInstance().add(autoBean);
                        }
                    });
                    break;
            }

            // Highlighting replaces every occurrence of the query with red font markup and renders
            // it with Html.fromHtml. For example, "Morning alarm" searched for "alarm" becomes
            // "Morning <font color='#FF0000'>alarm</font>".
            if (TextUtils.isEmpty(mSearchName)) {
                autoViewHolder.name.setText(autoName);
            } else {
                String replace = autoName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
                CharSequence charSequence = Html.fromHtml(replace);
                //高亮搜索关键字
                autoViewHolder.name.setText(charSequence);
            }

            // A tap opens the editor for the bean captured at bind time, passing its autoID and
            // name.
            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoUtils.gotoAddActionActivity(mContext, autoBean.getAutoID(), autoBean.getAutoName());

                }
            });

            autoViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The long-press menu acts on whichever bean sits at the row's current position
                    // when pressed.
                    showMoreDialog(mList.get(autoViewHolder.getAdapterPosition()));

                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of failing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // One view type for every row.
            return 0;
        }

        /**
         * Caches the row's child views once, so binds avoid repeated findViewById calls.
         */
        private class AutoViewHolder extends RecyclerView.ViewHolder {
            ImageView autoImg, asImg;
            TextView name;
            TextView detail;
            TextView btPlay;
            SwitchCompat btSwitch;

            public AutoViewHolder(@NonNull View itemView) {
                super(itemView);
                autoImg = itemView.findViewById(R.id.id_execute_img);
                name = itemView.findViewById(R.id.id_name);
                detail = itemView.findViewById(R.id.id_detail);
                asImg = itemView.findViewById(R.id.id_as);
                btSwitch = itemView.findViewById(R.id.id_switch);
                btPlay = itemView.findViewById(R.id.bt_play);
            }
        }

        /**
         * Called once per drag step with neighbouring positions, so each call moves one row by one
         * place.
         */
        public void sortData(int fromPosition, int toPosition) {
            try {
                // Adjacent swaps, one per drag step, move a row one place at a time;
                // notifyItemMoved keeps the drag animation in step with the list. A search shows
                // a subset, so the same two tasks are swapped in the full list too.
                if (mList != mAutoDataList) {
                    // Example: with full list A,B,C and a search showing A,C, dragging A from 0 to
                    // 1 swaps full indexes 0 and 2, giving C,B,A, and the subset becomes C,A.
                    Collections.swap(mAutoDataList, mAutoDataList.indexOf(mList.get(fromPosition)), mAutoDataList.indexOf(mList.get(toPosition)));
                }
                Collections.swap(mList, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);

                // Renumbering walks the full list. Ascending gives A,B,C the numbers 0,1,2; in the
                // descending case (saved index 1) they get 2,1,0.
                boolean desc = DataUtil.getAutoSortNum(MyApp.getContext()) == 1;
                for (int i = 0; i < mAutoDataList.size(); i++) {
                    AutoBean autoBean = mAutoDataList.get(i);

                    //重新计算排序号：按时间正序为i，倒序反过来，重新读取时顺序与屏幕一致
                    autoBean.setSortNum(desc ? mAutoDataList.size() - 1 - i : i);
                }
                // Every drag step rewrites the whole task list to the database, not just the two
                // swapped rows.
                AutoBeanSqlUtil.getInstance().addList(mAutoDataList);
            } catch (Exception e) {
                // Any failure, such as a position of -1 from a holder being rebound, is printed
                // and the drag step is skipped.
                e.printStackTrace();
            }

        }

        /**
         * Replaces the list reference, not its contents. This list may be a filtered subset;
         * later drags reorder it and the full list, and persist the full list.
         */
        public void setData(List<AutoBean> autoBeans, String str) {
            mList = autoBeans;
            // This writes the fragment's own mSearchName, the value onBindViewHolder reads for
            // highlighting, and the rebind applies it to every row.
            mSearchName = str;
            notifyDataSetChanged();
        }
    }

}
