package biz.i20.alridor.auth.email.register

import androidx.fragment.app.Fragment

/**
 * One sign-in form of the auth pager: the tab's title and the fragment that shows the form.
 */
class TabItem(val title: CharSequence, val fragment: Fragment)
