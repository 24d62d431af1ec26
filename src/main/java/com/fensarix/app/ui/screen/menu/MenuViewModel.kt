/*
 * Filters the fixed menu list by a case-insensitive name search and a selected category. Each
 * setter updates its own flow and then recomputes the filtered flow through getFiltered.
 */
package com.fensarix.app.ui.screen.menu

import androidx.lifecycle.ViewModel
import com.fensarix.app.data.model.MenuItem
import com.fensarix.app.data.model.menuItems
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MenuViewModel @Inject constructor() : ViewModel() {

    private val _search = MutableStateFlow("")
    val search: StateFlow<String> = _search.asStateFlow()
    
    private val _category = MutableStateFlow("All")
    val category: StateFlow<String> = _category.asStateFlow()
    
    /**
     * "All" comes first, followed by each item category once, in first-seen order.
     */
    val categories: List<String> = listOf("All") + menuItems.map { it.category }.distinct()

    private val _filtered = MutableStateFlow(menuItems)
    val filtered: StateFlow<List<MenuItem>> = _filtered

    init {
        // Initial filter
        _filtered.value = menuItems
    }

    fun getFiltered(): List<MenuItem> {
        val q = _search.value.lowercase()
        val cat = _category.value
        // Both conditions must hold, so search "bur" in category "All" keeps every item whose name
        // contains "bur", ignoring case.
        return menuItems.filter { item ->
            (cat == "All" || item.category == cat) &&
            (q.isEmpty() || item.name.lowercase().contains(q))
        }
    }

    fun setSearch(q: String) {
        // Set this before recomputing, because getFiltered reads the current search value.
        _search.value = q
        _filtered.value = getFiltered()
    }

    /**
     * The search text is kept, so switching category still applies the current query.
     */
    fun setCategory(cat: String) {
        _category.value = cat
        _filtered.value = getFiltered()
    }
}
