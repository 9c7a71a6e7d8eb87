/*
 * Implements TeacherAdapter.OnTeacherItemListener with a public reference to its TeacherActivity.
 */
package app.teacher.listeners

import app.ui.adapter.TeacherAdapter
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity

class TeacherItemClickHandler(val activity: TeacherActivity) : TeacherAdapter.OnTeacherItemListener
