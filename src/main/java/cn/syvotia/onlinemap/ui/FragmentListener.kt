package cn.syvotia.onlinemap.ui

/**
 * Lets the fragments of MainActivity ask it to switch between the map and the about page.
 */
interface FragmentListener {
    fun openAbout()

    fun openMain()
}
