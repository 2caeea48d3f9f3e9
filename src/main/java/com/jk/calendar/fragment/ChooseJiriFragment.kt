/*
 * Fills five fixed three-column grids with lists of activity terms, each grid with a heading and
 * icon chosen by the integer type passed to newInstance. The type travels through the fragment
 * arguments and is read in initData; initText and initAdapter both depend on it, so it must be
 * read before initLayout runs. initLayout sets the headings, then the grid layout managers and
 * spacing, then the adapters and their data. The arrow button's listener uses adapter2, so it only
 * works once initAdapter has assigned it.
 */
package com.jk.calendar.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jk.calendar.adapter.ChooseJiriAdapter
import com.jk.calendar.base.BaseFragment
import com.braredor.weather.forecast.R
import com.qxq.utils.QxqUtils
import com.qxq.utils.TextImage
import kotlinx.android.synthetic.main.fragment_choose_jiri.*

class ChooseJiriFragment:BaseFragment() {

    companion object{
        /**
         * Stores type under the "type" key. initData dereferences the arguments with !!, so the
         * fragment has to be built here or be given an equivalent bundle.
         */
        fun newInstance(type:Int):Fragment{
            val chooseJiriFragment=ChooseJiriFragment()
            val bundle=Bundle()
            bundle.putInt("type",type)
            chooseJiriFragment.arguments = bundle
            return chooseJiriFragment
        }
    }

    // Assigned only in initAdapter. Reading them earlier, for example from a click before
    // initLayout, throws UninitializedPropertyAccessException.
    private lateinit var adapter1: ChooseJiriAdapter
    private lateinit var adapter2: ChooseJiriAdapter
    private lateinit var adapter3: ChooseJiriAdapter
    private lateinit var adapter4: ChooseJiriAdapter
    private lateinit var adapter5: ChooseJiriAdapter
    // False means adapter2 holds the collapsed dataList2_2 and the button shows the down-arrow
    // icon. The flag and the icon change together in the listener.
    private var list2IsOpen=false
    private var dataList1= arrayListOf<String>("嫁娶", "入宅", "安床", "纳采", "理发", "开市", "出行", "动土", "移徙")
    private var dataList2= arrayListOf<String>(  "置产",  "会亲友",
        "扫舍", "解除", "求医", "整手足甲",
        "入学", "进人口", "买车", "习艺", "雇庸", "裁衣", "入宅", "栽种",
        "乘船", "纳畜", "牧养", "捕捉", "伐木", "针灸", "畋猎")
    // Repeats the first nine entries of dataList2, which fill exactly three rows of three in the
    // collapsed grid.
    private var dataList2_2= arrayListOf<String>(  "置产",  "会亲友",
        "扫舍", "解除", "求医", "整手足甲",
        "入学", "进人口", "买车")
    private var dataList3=arrayListOf<String>("立券", "交易", "纳财", "赴任", "出货财", "开仓")
    private var dataList4=arrayListOf<String>("修饰垣墙", "动土", "破屋", "修造", "造仓",
        "补垣", "掘井", "平治道涂", "塞穴", "上梁", "筑堤")
    private var dataList5=arrayListOf<String>("沐浴", "祈福", "安葬", "祭祀", "冠笄", "求嗣")
    // Placeholder until initData replaces it with the argument value.
    private var type=1
    override fun setContentView() = R.layout.fragment_choose_jiri

    override fun initData() {
        // getInt yields 0 when the key is absent, and any value other than 1 selects the second
        // label and icon set in initText.
        type=arguments!!.getInt("type")
    }

    override fun initLayout(view: View) {
        initText()
        initRecycleView()
        initAdapter()
    }

    override fun initListener(view: View) {
        // Toggles list2 between the short and the full list
        xialaBtn.setOnClickListener {
            // Each click swaps the whole data set. The full list of 21 terms makes seven rows, and
            // the short list of nine makes three.
            if (!list2IsOpen){
                adapter2.update(dataList2)
                xialaBtn.setImageResource(R.mipmap.choose_jiri_shangjiantou)
                list2IsOpen=true
            }else{
                adapter2.update(dataList2_2)
                xialaBtn.setImageResource(R.mipmap.choose_jiri_xiajiantou)
                list2IsOpen=false
            }
        }
    }

    override fun onClick(v: View) {
    }

    private fun initText(){
        // Only type 1 gets the first heading and icon set. Every other value, including 0, gets
        // the second.
        if (type==1){
            text1.setText("宜-热门")
            text2.setText("宜-生活")
            text3.setText("宜-工商")
            text4.setText("宜-建筑")
            text5.setText("宜-祭祀")
            QxqUtils.setTextImage(mContext,R.mipmap.icon_choose_jiri1_1,text1,TextImage.LEFT)
            QxqUtils.setTextImage(mContext,R.mipmap.icon_choose_jiri2_1,text2,TextImage.LEFT)
            QxqUtils.setTextImage(mContext,R.mipmap.icon_choose_jiri3_1,text3,TextImage.LEFT)
            QxqUtils.setTextImage(mContext,R.mipmap.icon_choose_jiri4_1,text4,TextImage.LEFT)
            QxqUtils.setTextImage(mContext,R.mipmap.icon_choose_jiri5_1,text5,TextImage.LEFT)
        }else{
            text1.setText("忌-热门")
            text2.setText("忌-生活")
            text3.setText("忌-工商")
            text4.setText("忌-建筑")
            text5.setText("忌-祭祀")
            QxqUtils.setTextImage(mContext,R.mipmap.icon_choose_jiri1_2,text1,TextImage.LEFT)
            QxqUtils.setTextImage(mContext,R.mipmap.icon_choose_jiri2_2,text2,TextImage.LEFT)
            QxqUtils.setTextImage(mContext,R.mipmap.icon_choose_jiri3_2,text3,TextImage.LEFT)
            QxqUtils.setTextImage(mContext,R.mipmap.icon_choose_jiri4_2,text4,TextImage.LEFT)
            QxqUtils.setTextImage(mContext,R.mipmap.icon_choose_jiri5_2,text5,TextImage.LEFT)
        }
    }

    class MyItemDecoration(private val mContext:Context): RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every cell gets 2dp above it, including cells in the first row.
            outRect.top=QxqUtils.dip2px(mContext,2f)

            // No right spacing on the last column of each row
            if ((parent.getChildAdapterPosition(view)+1) % 3 != 0) {
                outRect.right=QxqUtils.dip2px(mContext,2f)
            }
        }
    }

    private fun initRecycleView(){
        // The grid does not scroll on its own, and all five grids use the same three columns that
        // MyItemDecoration assumes.
        list1.layoutManager = object:GridLayoutManager(mContext, 3){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        list1.addItemDecoration(MyItemDecoration(mContext))
        list2.layoutManager = object:GridLayoutManager(mContext, 3){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        list2.addItemDecoration(MyItemDecoration(mContext))
        list3.layoutManager = object:GridLayoutManager(mContext, 3){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        list3.addItemDecoration(MyItemDecoration(mContext))
        list4.layoutManager = object:GridLayoutManager(mContext, 3){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        list4.addItemDecoration(MyItemDecoration(mContext))
        list5.layoutManager = object:GridLayoutManager(mContext, 3){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        list5.addItemDecoration(MyItemDecoration(mContext))
    }

    private fun initAdapter(){
        // All five adapters share the same type, so they render consistently with the headings set
        // in initText.
        adapter1= ChooseJiriAdapter(activity, type)
        adapter2= ChooseJiriAdapter(activity, type)
        adapter3= ChooseJiriAdapter(activity, type)
        adapter4= ChooseJiriAdapter(activity, type)
        adapter5= ChooseJiriAdapter(activity, type)
        list1.adapter=adapter1
        list2.adapter=adapter2
        list3.adapter=adapter3
        list4.adapter=adapter4
        list5.adapter=adapter5

        // Data is loaded after the adapters are attached. adapter2 starts with the short list so
        // that it matches list2IsOpen being false.
        adapter1.update(dataList1)
        adapter2.update(dataList2_2)
        adapter3.update(dataList3)
        adapter4.update(dataList4)
        adapter5.update(dataList5)
    }
}
