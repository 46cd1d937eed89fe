/*
 * Maps numeric ids to two edit modes; fromId and fromValue fall back to EDIT for any unknown id,
 * so fromId(5) gives EDIT.
 */
package biz.i20.alridor.profile.edit

enum class EditMode(val id : Int){
    EDIT(2),
    EDIT_REQUIRED(3);
    companion object {
        fun fromId(id : Int) = values().firstOrNull { it.id == id } ?: EDIT

        fun fromValue(id : Int) = fromId(id)
    }
}
