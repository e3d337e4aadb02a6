/*
 * Activity that styles one home-screen widget of five kinds (type 0 to 4): its background colour
 * or picture, its text colour and its transparency. A one-element list, list, holds the widget
 * being edited, and its sole item feeds the preview adapter. Every control edits list.get(0),
 * refreshes the preview and calls updateAppWidgetList. That method merges the item into the JSON
 * array kept by AppWidgetUiManager, with one entry per type. initData resolves type and creates
 * the holders and lists before initView builds the toolbar, tabs, colour rows and seek bar. The
 * tab index switches the background row between plain colours (0) and pictures (1) through
 * updateColorList.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.AppWidgetUiManager;
import org.pelrinia.android.lib.utils.DensityUtil;
import org.pelrinia.android.lib.utils.GlideEngine;
import org.pelrinia.android.module.Widget.Adapter.AppWidgetAdapter;
import org.pelrinia.android.module.Widget.Adapter.ColorListAdapter;
import org.pelrinia.android.module.Widget.Model.AppWidgetSetInfo;
import org.melrodor.mvp.router.Router;

public class AppWidgetSetActivity extends XActivity
{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_widget_recyclerView)
    RecyclerView appWidgetRecyclerView;
    @BindView(R.id.progress_tv)
    TextView    progressTv;
    @BindView(R.id.seekbar)
    SeekBar     seekBar;
    @BindView(R.id.app_widget_tablauout)
    MagicIndicator appWidgetTabLayout;
    @BindView(R.id.color_bg_recyclerview)
    RecyclerView colorBgRecyclerView;
    @BindView(R.id.color_text_recyclerview)
    RecyclerView colorTextRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    AppWidgetAdapter adapter;
    List<AppWidgetSetInfo> list;
    private int[] todoImgs = {R.drawable.app_widget_todo_bg1, R.drawable.app_widget_todo_bg2,
            R.drawable.app_widget_todo_bg3, R.drawable.app_widget_todo_bg4, R.drawable.app_widget_todo_bg5};
    private int[] imgs = {R.drawable.app_widget_bg1, R.drawable.app_widget_bg2, R.drawable.app_widget_bg3,
            R.drawable.app_widget_bg4, R.drawable.app_widget_bg5};
    /**
     * Five hex strings used by both rows, index-aligned with colorBg for backgrounds and parsed to
     * colour ints for text.
     */
    private String[] colors = {"#3B3B3B", "#9C9BA0", "#F4C165", "#5DCA91", "#4BC4BF"};
    private int[] colorBg = {R.drawable.app_widget_color_bg2, R.drawable.app_widget_color_bg3,
            R.drawable.app_widget_color_bg4, R.drawable.app_widget_color_bg5, R.drawable.app_widget_color_bg6};
    /**
     * Backing list of the background row, cleared and refilled by updateColorList on every tab
     * switch. Its click handler reads element position + 1.
     */
    private List<AppWidgetSetInfo> appWidgetSetInfoList;
    private ColorListAdapter colorListAdapter;
    private AppWidgetUiManager instance;
    /**
     * Each row gets its own header holder, because one inflated view can have only one parent.
     */
    private ColorHeaderViewHolder colorHeaderViewHolder;
    private ColorListAdapter listAdapter;
    private ColorHeaderViewHolder listHeaderViewHolder;
    private List<AppWidgetSetInfo> appWidgetColorList;
    /**
     * Widget kind from 0 to 4, taken from the intent extra or from the configured provider. It
     * picks the title and is the key for the stored entry.
     */
    int type;
    /**
     * Compressed path of the last picked picture, also copied into list.get(0).
     */
    String imgPath;//图片存储路径

    /**
     * Passes no type, so initData falls back to 0 unless the intent carries a widget id.
     */
    public static void show(Activity activity)
    {
        Router.newIntent(activity).to(AppWidgetSetActivity.class).launch();
    }

    public static void show(Activity activity, int type)
    {
        Router.newIntent(activity).to(AppWidgetSetActivity.class).putInt("type", type).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        type = getIntent().getIntExtra("type", 0);
        // Opened by the launcher as a widget's settings (its provider info's android:configure): that widget's type
        int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        AppWidgetProviderInfo widget = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
        if (widget != null) {
            // Type becomes the provider's position in this list: AgencyWidgetProvider gives 0 and
            // NightWidgetClock gives 4. A provider not in the list gives -1, which initView titles
            // through its final else branch.
            type = Arrays.asList(AgencyWidgetProvider.class.getName(), SignWidgetProvider.class.getName(), ExaminationTime.class.getName(),
                    MorningClock.class.getName(), NightWidgetClock.class.getName()).indexOf(widget.provider.getClassName());
            // Reporting RESULT_OK with the widget id tells the launcher that configuration
            // succeeded. It is set before any edits, so leaving with back still keeps the widget.
            setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        }
        // The holders and lists must exist before initView, which hands them to adapters and reads
        // the holders' header views.
        instance = AppWidgetUiManager.getInstance(context);
        colorHeaderViewHolder = new ColorHeaderViewHolder();
        listHeaderViewHolder = new ColorHeaderViewHolder();
        list = new ArrayList<>();
        appWidgetSetInfoList = new ArrayList<>();
        appWidgetColorList = new ArrayList<>();
        initWindow();
        initView();
    }

    private void initWindow()
    {
        // On Lollipop and later the content draws under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            //透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                  .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // -1 is MATCH_PARENT for both width and height.
        getWindow().setLayout(-1, -1);
        //重新设置topbar高度
        int height = ScreenUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
        layoutParams.topMargin = height;
        mToolbar.setLayoutParams(layoutParams);
    }

    private void initView()
    {
        mToolbar.setTitle("");
        // Starts from a default item for this type, which a stored entry of the same type replaces
        // below.
        list.clear();
        list.add(new AppWidgetSetInfo(type));
        if (type == 4)
        {
            toolbarTitle.setText("睡觉打卡");
        }
        else if (type == 3)
        {
            toolbarTitle.setText("早起打卡");
        }
        else if (type == 2)
        {
            toolbarTitle.setText("倒计时");
        }
        else if (type == 1)
        {
            toolbarTitle.setText("桌面格言");
        }
        else
        {
            toolbarTitle.setText("待办");
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回
        // The first stored entry whose type matches replaces the default and restores the
        // transparency controls. With no match the default item stays.
        if (!TextUtils.isEmpty(instance.getAppWidgetList()))
        {
            List<AppWidgetSetInfo> temp = JSON.parseArray(instance.getAppWidgetList(), AppWidgetSetInfo.class);
            if (temp != null && temp.size() > 0)
            {
                for (int i = 0; i < temp.size(); i++)
                {
                    if (temp.get(i).getType() == type)
                    {
                        list.set(0, temp.get(i));
                        // Converts stored alpha from 0–255 to a percent, for example 128 / 2.55 =
                        // 50.19, truncated to 50. The seek bar listener is attached later, so this
                        // setProgress does not write back to storage.
                        int alpha = (int) (temp.get(i).getAlpha() / 2.55);
                        progressTv.setText(alpha + "%");
                        seekBar.setProgress(alpha);
                        break;
                    }
                }
            }
        }
        adapter = new AppWidgetAdapter(context, list);
        appWidgetRecyclerView.setAdapter(adapter);
        appWidgetRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Two-tab bar; adjust mode spreads the titles across the full width.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextColor(Color.parseColor("#1F1F1F"));
                simplePagerTitleView.setClipColor(Color.parseColor("#1F1F1F"));
                simplePagerTitleView.setTextSize(DensityUtil.sp2px(context, 14));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener()
                {
                    @SingleClick(500)
                    @Override
                    public void onClick(View view)
                    {
                        // Moves the indicator and rebuilds the background row for this tab (0 for
                        // colours, 1 for pictures).
                        mFragmentContainerHelper.handlePageSelected(index);
                        updateColorList(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The pill fills the tab height minus a 1dp border top and bottom. For example,
                // with a 90px navigator and 3px per dp, the line is 84px high with a 42px radius,
                // offset 3px.
                float navigatorHeight = context.getResources()
                                               .getDimension(R.dimen.dp_30);
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#FFE60F"));
                return indicator;
            }
        });
        appWidgetTabLayout.setNavigator(commonNavigator);
        // Attaching lets handlePageSelected animate this indicator without a ViewPager.
        mFragmentContainerHelper.attachMagicIndicator(appWidgetTabLayout);
        // The adapter must be assigned before updateColorList(0), which reads its header layout.
        colorListAdapter = new ColorListAdapter(context, appWidgetSetInfoList);
        colorListAdapter.addHeaderView(colorHeaderViewHolder.headerView);
        colorBgRecyclerView.setAdapter(colorListAdapter);
        colorBgRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        updateColorList(0);
        colorListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Copies the chosen swatch's background fields into the edited item and clears any
                // picked picture path.
                AppWidgetSetInfo temp = appWidgetSetInfoList.get(position + 1);
                list.get(0).setRes(temp.isRes());
                list.get(0).setColor(temp.isColor());
                list.get(0).setColor_bg(temp.getColor_bg());
                list.get(0).setImg_bg(temp.getImg_bg());
                list.get(0).setColorBgStr(temp.getColorBgStr());
                list.get(0).setImgPath("");
                list.get(0).setType(temp.getType());
                adapter.notifyDataSetChanged();
                updateAppWidgetList();
            }
        });
        // Text row: a white entry first, whose color_text is a drawable id flagged by resText,
        // then five entries whose color_text is a parsed colour int.
        AppWidgetSetInfo textInfo = new AppWidgetSetInfo();
        textInfo.setColor_text(R.drawable.app_widget_color_bg1);
        textInfo.setColorTextStr("#FFFFFF");
        textInfo.setTextColor(true);
        textInfo.setResText(true);
        textInfo.setType(type);
        appWidgetColorList.add(textInfo);
        for (int i = 0; i < colors.length; i++)
        {
            AppWidgetSetInfo info = new AppWidgetSetInfo();
            info.setColor_text(Color.parseColor(colors[i]));
            info.setColorTextStr(colors[i]);
            info.setType(type);
            info.setTextColor(true);
            appWidgetColorList.add(info);
        }
        listAdapter = new ColorListAdapter(context, appWidgetColorList);
        listAdapter.addHeaderView(listHeaderViewHolder.headerView);
        colorTextRecyclerView.setAdapter(listAdapter);
        colorTextRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Sizes the text row's header to a 35dp square with a 24dp right margin, matching the
        // colour mode of the background header.
        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) listAdapter.getHeaderLayout()
                                                                                         .getLayoutParams();
        layoutParams1.width = (int) getResources().getDimension(R.dimen.dp_35);
        layoutParams1.height = (int) getResources().getDimension(R.dimen.dp_35);
        layoutParams1.rightMargin = (int) getResources().getDimension(R.dimen.dp_24);
        listAdapter.getHeaderLayout().setLayoutParams(layoutParams1);
        listAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Reads element position + 1 from appWidgetColorList, the same offset the
                // background row uses.
                AppWidgetSetInfo info = appWidgetColorList.get(position + 1);
                list.get(0).setColor_text(info.getColor_text());
                list.get(0).setColorTextStr(info.getColorTextStr());
                list.get(0).setResText(info.isResText());
                list.get(0).setType(info.getType());
                adapter.notifyDataSetChanged();
                updateAppWidgetList();
            }
        });
        // The text row's header ignores clicks.
        listAdapter.getHeaderLayout().setOnClickListener(new View.OnClickListener()
        {
            @SingleClick(500)
            @Override
            public void onClick(View v)
            {

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Turns the 0–100 percent into alpha. Rounding up makes it read back to the same
                // percent: 50 gives 127.5, stored as 128, and 128 / 2.55 reads back as
                // 50. Truncating would store 127, which would read back as 49.
                int alpha = (int) Math.ceil(progress * 2.55);
                // Type is rewritten from the field so the entry stays keyed to this widget kind.
                // Every progress change, including each step of a drag, rewrites storage.
                list.get(0).setAlpha(alpha);
                list.get(0).setType(type);
                adapter.notifyDataSetChanged();
                progressTv.setText(progress + "%");
                updateAppWidgetList();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
    }

    /**
     * Reads the stored array and replaces the entry whose type matches with list.get(0), or
     * appends it if none matches. When storage is empty or parses to null or an empty array, only
     * the one-item list is written.
     */
    final void updateAppWidgetList()
    {
        if (!TextUtils.isEmpty(instance.getAppWidgetList()))
        {
            List<AppWidgetSetInfo> appWidgetSetInfo = JSON.parseArray(instance.getAppWidgetList(),
                    AppWidgetSetInfo.class);
            if (appWidgetSetInfo != null && appWidgetSetInfo.size() > 0)
            {
                boolean found = false;
                for (int i = 0; i < appWidgetSetInfo.size(); i++)
                {
                    if (appWidgetSetInfo.get(i).getType() == type)
                    {
                        //说明此卡片数据已经存在了 那么更新就得了
                        appWidgetSetInfo.set(i, list.get(0));
                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    appWidgetSetInfo.add(list.get(0));
                }
                // Writes the whole merged array back, passing the current type with it.
                instance.update_app_widget_list(JSON.toJSONString(appWidgetSetInfo), type);
            }
            else
            {
                instance.update_app_widget_list(JSON.toJSONString(list), type);
            }
        }
        else
        {
            instance.update_app_widget_list(JSON.toJSONString(list), type);
        }
    }

    /**
     * The parameter type shadows the field. Here it is the tab index (0 for colours, 1 for
     * pictures), while this.type is the widget kind. The method rebuilds the row, resizes its
     * header and swaps the header's click action.
     */
    final void updateColorList(int type)
    {
        appWidgetSetInfoList.clear();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) colorListAdapter.getHeaderLayout()
                                                                                             .getLayoutParams();
        // Picture mode: a 61dp square header with an 11dp margin and the add-picture icon,
        // followed by five picture entries.
        if (type == 1)
        {
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_61);
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_61);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_11);
            colorHeaderViewHolder.appWidgetAddImg.setImageResource(R.drawable.app_widget_add_bg);
            for (int i = 0; i < imgs.length; i++)
            {
                AppWidgetSetInfo temp = new AppWidgetSetInfo();
                temp.setItemType(type);
                temp.setImg_bg(todoImgs[i]);
                temp.setColor_bg(imgs[i]);
                temp.setType(this.type);
                temp.setColor(false);
                temp.setRes(false);
                appWidgetSetInfoList.add(temp);
            }
            // In picture mode, clicking the header requests permissions and opens a one-picture
            // gallery with cropping.
            colorListAdapter.getHeaderLayout().setOnClickListener(new View.OnClickListener()
            {
                @SingleClick(500)
                @Override
                public void onClick(View view)
                {
                    // 待办卡片与其他卡片的裁剪尺寸不同
                    int widgetWidth, widgetHeight;
                    int widthRatio, heightRatio;
                    // The to-do widget (type 0) is cropped to 330×155 at 2:1; every other kind is
                    // cropped to 300×300 at 1:1.
                    if (AppWidgetSetActivity.this.type == 0)
                    {
                        widgetWidth = 330;
                        widgetHeight = 155;
                        widthRatio = 2;
                        heightRatio = 1;
                    }
                    else
                    {
                        widgetWidth = 300;
                        widgetHeight = 300;
                        widthRatio = 1;
                        heightRatio = 1;
                    }
                    // The gallery opens only when every requested permission is granted.
                    XXPermissions.with(context)
                                 .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                 .permission(Permission.CAMERA)
                                 .request(new OnPermissionCallback()
                                 {
                                     @Override
                                     public void onGranted(List<String> permissions, boolean all)
                                     {
                                         if (all)
                                         {
                                             PictureSelector.create(AppWidgetSetActivity.this)
                                                            .openGallery(PictureMimeType.ofImage())
                                                            .imageEngine(GlideEngine.createGlideEngine())
                                                            .theme(R.style.Matisse_theme_custom)
                                                            .isZoomAnim(true)
                                                            .maxSelectNum(1)
                                                            .minSelectNum(1)
                                                            .isGif(false)
                                                            .isPreviewImage(true)
                                                            .isEnableCrop(true)
                                                            .rotateEnabled(false)
                                                            .circleDimmedLayer(false)
                                                            .setCircleDimmedColor(Color.parseColor("#B3000000"))
                                                            .setCircleDimmedBorderColor(Color.parseColor("#B3000000"))
                                                            .setPictureCropStyle(PictureCropParameterStyle.ofNewStyle())
                                                            .isCompress(true)
                                                            .isPreviewEggs(true)
                                                            .synOrAsy(true)
                                                            .showCropFrame(false)
                                                            .showCropGrid(false)
                                                            .setRecyclerAnimationMode(1)
                                                            .cropImageWideHigh(widgetWidth, widgetHeight)
                                                            .withAspectRatio(widthRatio, heightRatio)
                                                            .scaleEnabled(true)
                                                            .forResult(new OnResultCallbackListener<LocalMedia>()
                                                            {
                                                                @Override
                                                                public void onResult(List<LocalMedia> result)
                                                                {
                                                                    String filePath =
                                                                            Environment.getExternalStorageDirectory() +
                                                                            "/pelrinia/image/";
                                                                    // Creates the picture folder under external storage
                                                                    // if it is absent.
                                                                    isExist(filePath);//判断路径是否存在
                                                                    // minSelectNum and maxSelectNum are both 1, so
                                                                    // result holds exactly one picture. Its compressed
                                                                    // path is used.
                                                                    imgPath = result.get(0)
                                                                                    .getCompressPath();
                                                                    list.get(0)
                                                                        .setImgPath(imgPath);
                                                                    list.get(0)
                                                                        .setType(AppWidgetSetActivity.this.type);
                                                                    adapter.notifyDataSetChanged();
                                                                    updateAppWidgetList();
                                                                }

                                                                @Override
                                                                public void onCancel()
                                                                {

                                                                }
                                                            });
                                         }
                                     }

                                     @Override
                                     public void onDenied(List<String> permissions, boolean all)
                                     {
                                         // When the callback's flag is true, the user is sent to
                                         // the system permission settings screen instead.
                                         if (all)
                                         {
                                             XXPermissions.startPermissionActivity(context, permissions);
                                         }
                                     }
                                 });
                }
            });
        }
        else
        {
            // Colour mode: a 35dp square header with a 24dp margin, then white followed by the
            // five colours paired with the colorBg drawables.
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_35);
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_35);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_24);
            colorHeaderViewHolder.appWidgetAddImg.setImageResource(R.drawable.app_widget_add_color);
            AppWidgetSetInfo whiteBgInfo = new AppWidgetSetInfo();
            whiteBgInfo.setItemType(type);
            whiteBgInfo.setColor_bg(R.drawable.app_widget_color_bg1);
            whiteBgInfo.setColorBgStr("#FFFFFF");
            whiteBgInfo.setRes(true);
            whiteBgInfo.setType(this.type);
            appWidgetSetInfoList.add(whiteBgInfo);
            for (int i = 0; i < colors.length; i++)
            {
                AppWidgetSetInfo colorBgInfo = new AppWidgetSetInfo();
                colorBgInfo.setItemType(type);
                colorBgInfo.setColor_bg(colorBg[i]);
                colorBgInfo.setColor(true);
                colorBgInfo.setColorBgStr(colors[i]);
                colorBgInfo.setRes(true);
                colorBgInfo.setType(this.type);
                appWidgetSetInfoList.add(colorBgInfo);
            }
            // Replaces the gallery listener that picture mode may have set, so the header does
            // nothing in colour mode.
            colorListAdapter.getHeaderLayout().setOnClickListener(new View.OnClickListener()
            {
                @SingleClick(500)
                @Override
                public void onClick(View view)
                {
                }
            });
        }
        // The header's new size applies only once its params are set again, and the adapter
        // refresh shows the rebuilt list.
        colorListAdapter.getHeaderLayout().setLayoutParams(layoutParams);
        colorListAdapter.notifyDataSetChanged();
    }

    /**
     * mkdirs also creates missing parent folders. Its result is not checked.
     */
    public static void isExist(String path)
    {
        File file = new File(path);
        if (!file.exists())
        {
            //文件夹不存在，则创建它
            file.mkdirs();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner class, because it inflates with the activity's context. It is therefore built in
     * initData, not at field initialisation.
     */
    public class ColorHeaderViewHolder
    {
        @BindView(R.id.app_widget_add_lay)
        LinearLayout addWidgetAddLay;
        @BindView(R.id.app_widget_add_img)
        ImageView    appWidgetAddImg;
        private View headerView;

        public ColorHeaderViewHolder()
        {
            // Inflates with no parent; the adapter that receives it as a header attaches it.
            headerView = LayoutInflater.from(context)
                                       .inflate(R.layout.color_header, null);
            ButterKnife.bind(this, headerView);
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_app_widget_set;
    }

    @Override
    public Object newP()
    {
        // Returns no presenter object.
        return null;
    }

    /**
     * Created with the activity, so it exists before initView attaches the indicator.
     */
    FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Tab titles: index 0 is colour and index 1 is picture, matching updateColorList's tab index.
     */
    final static String[] titles = {"颜色", "图片"};

}
