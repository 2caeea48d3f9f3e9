/*
 * Gives fragment_choose_jiri's views as Fragment properties. Each read looks the view up again,
 * and requireView throws while the fragment has no view, before onCreateView returns or after the
 * view is destroyed.
 */
package kotlinx.android.synthetic.main.fragment_choose_jiri

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.braredor.weather.forecast.R

// The views of fragment_choose_jiri, as the Kotlin Android Extensions gave them.
val Fragment.text1: TextView get() = requireView().findViewById(R.id.text1)
val Fragment.text2: TextView get() = requireView().findViewById(R.id.text2)
val Fragment.text3: TextView get() = requireView().findViewById(R.id.text3)
val Fragment.text4: TextView get() = requireView().findViewById(R.id.text4)
val Fragment.text5: TextView get() = requireView().findViewById(R.id.text5)
/**
 * There are five lists, list1 to list5, next to the five text headings text1 to text5.
 */
val Fragment.list1: RecyclerView get() = requireView().findViewById(R.id.list1)
val Fragment.list2: RecyclerView get() = requireView().findViewById(R.id.list2)
val Fragment.list3: RecyclerView get() = requireView().findViewById(R.id.list3)
val Fragment.list4: RecyclerView get() = requireView().findViewById(R.id.list4)
val Fragment.list5: RecyclerView get() = requireView().findViewById(R.id.list5)
/**
 * The image is looked up by its id, xialaBtn.
 */
val Fragment.xialaBtn: ImageView get() = requireView().findViewById(R.id.xialaBtn)
