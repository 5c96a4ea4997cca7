/*
 * Describes a selector row: a title, displayed content text and optional placeholder, alongside
 * the raw originValue that getFieldValue maps for submission. Emptiness tests originValue, not
 * content, with the same default checker as InputTypeVO.
 */
package cn.dralatia.filoink.account_module.auth.company.vo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO

data class SelectorTypeVO(
        override var formName: String,
        override var originValue: Any?,
        val title: String,
        var content: String?,
        val placeholder: String? = null,
        override var formValueMapper: ((Any?) -> Any?)? = null,
        val emptyChecker: FormValueChecker = InputTypeVO.SimpleChecker(),
        val showDivider: Boolean = true,
        val isEnable: Boolean = true,
) : BaseFormItem(), ItemVO {
    override fun isEmpty(): Boolean {
        return emptyChecker.isEmpty(originValue)
    }

    // Identity ignores the current value, the empty checker and the divider flag
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelectorTypeVO

        if (formName != other.formName) return false
        if (title != other.title) return false
        // Content is compared, so changing the displayed text makes rows unequal while an
        // originValue change alone does not; isEnable is also left out.
        if (content != other.content) return false
        if (placeholder != other.placeholder) return false
        if (formValueMapper != other.formValueMapper) return false

        return true
    }

    /**
     * Mixes the same five fields equals compares, multiplying by 31 at each step, so equal rows
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = formName.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (formValueMapper?.hashCode() ?: 0)
        return result
    }
}
