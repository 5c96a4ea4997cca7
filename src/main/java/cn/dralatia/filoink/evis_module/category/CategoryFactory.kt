/*
 * Builds a CategoryFragment for a CategoryType through CategoryFactory(type) call syntax.
 */
package cn.dralatia.filoink.evis_module.category

class CategoryFactory private constructor() {
    companion object {
        operator fun invoke(type: CategoryType): CategoryFragment {
            return CategoryFragment.createFrag(type)
        }
    }
}
