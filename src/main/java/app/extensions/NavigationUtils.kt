/*
 * Gives each bottom-navigation tab its own NavHostFragment with its own back stack, and keeps only
 * one attached at a time. Setup finds or creates the hosts and attaches the one for the view's
 * current item. It then installs the selection listener, applies any deep link and watches the
 * back stack. The returned LiveData holds the visible host.
 */
package app.extensions

import android.content.Intent

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * 탭마다 NavHostFragment 를 하나씩 두고 각자의 백스택을 유지하는 하단 내비게이션 설정.
 * 첫 탭이 아닌 탭에서 뒤로가기를 하면 첫 탭으로 돌아감.
 * @return 현재 선택된 탭의 NavHostFragment
 */
fun BottomNavigationView.setupWithNavHost(
    fragmentManager: FragmentManager,
    navGraphResIds: List<Int>,
    containerId: Int,
    intent: Intent,
    selectedItemCallback: (String) -> Unit,
): LiveData<NavHostFragment> {
    val selectedNavHost = MutableLiveData<NavHostFragment>()
    // Menu item ids match the graph ids, so a graph id picks both the tab and its fragment tag.
    val graphIdToTag = mutableMapOf<Int, String>()
    val navHosts = navGraphResIds.mapIndexed { index, navGraphResId ->
        val tag = "bottomNavigation#$index"
        // Only the host whose graph id equals the current selection stays attached and becomes the
        // primary navigation fragment. The others are detached but kept.
        obtainNavHostFragment(fragmentManager, tag, navGraphResId, containerId).also { navHost ->
            graphIdToTag[navHost.navController.graph.id] = tag
            if (selectedItemId == navHost.navController.graph.id) {
                selectedNavHost.value = navHost
                fragmentManager.beginTransaction().attach(navHost).setPrimaryNavigationFragment(navHost).commitNow()
            } else {
                fragmentManager.beginTransaction().detach(navHost).commitNow()
            }
        }
    }
    val firstGraphId = navHosts.first().navController.graph.id
    val firstTag = graphIdToTag.getValue(firstGraphId)
    var selectedTag = graphIdToTag[selectedItemId]

    setOnItemSelectedListener { item ->
        val newTag = graphIdToTag[item.itemId]
        // Returning false refuses the selection, so the bar keeps its old item; tapping the tab
        // already shown does nothing.
        if (fragmentManager.isStateSaved || newTag == null || newTag == selectedTag) {
            return@setOnItemSelectedListener false
        }
        // Other tabs always sit on top of the first one, so Back from them returns to it.
        fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val newNavHost = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
        if (newTag != firstTag) {
            showOverFirstTab(fragmentManager, newNavHost, firstTag)
        }
        selectedTag = newTag
        selectedNavHost.value = newNavHost
        selectedItemCallback(item.title.toString())
        true
    }

    // Runs after the listener is installed, so setting selectedItemId goes through it and switches
    // the tab.
    navHosts.firstOrNull { it.navController.handleDeepLink(intent) }?.let {
        selectedItemId = it.navController.graph.id
    }

    // Worked case with tabs 0, 1 and 2: from tab 1, Back pops the entry named bottomNavigation#0.
    // No entry with that name then remains, so the bar is moved to the first tab, which the
    // listener shows.
    fragmentManager.addOnBackStackChangedListener {
        if (selectedTag != firstTag && !fragmentManager.isOnBackStack(firstTag)) {
            selectedItemId = firstGraphId
        }
    }
    return selectedNavHost
}

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    tag: String,
    navGraphResId: Int,
    containerId: Int,
): NavHostFragment =
    fragmentManager.findFragmentByTag(tag) as NavHostFragment?
        ?: NavHostFragment.create(navGraphResId).also {
            // commitNow creates the host at once, which reading its navController's graph id right
            // after requires.
            fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
        }

private fun showOverFirstTab(
    fragmentManager: FragmentManager,
    navHost: NavHostFragment,
    firstTag: String,
) {
    // After the pop only the first tab is attached. Popping this entry later undoes both steps.
    fragmentManager.beginTransaction()
        .attach(navHost)
        .setPrimaryNavigationFragment(navHost)
        .detach(fragmentManager.findFragmentByTag(firstTag)!!)
        .addToBackStack(firstTag)
        .setReorderingAllowed(true)
        .commit()
}

private fun FragmentManager.isOnBackStack(backStackName: String): Boolean =
    (0 until backStackEntryCount).any { getBackStackEntryAt(it).name == backStackName }
