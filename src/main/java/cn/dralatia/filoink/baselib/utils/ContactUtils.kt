package cn.dralatia.filoink.baselib.utils

import android.provider.ContactsContract

import com.blankj.utilcode.util.Utils

import io.reactivex.Observable

object ContactUtils {

    /**
     * Reads the contacts when subscribed; the caller picks the scheduler.
     */
    fun queryList(): Observable<List<ContactVO>> = Observable.fromCallable { doGetList() }

    /**
     * Every phone number in the address book with its contact's name, sorted by name. Spaces and
     * dashes are removed from the numbers. Needs READ_CONTACTS.
     */
    fun doGetList(): List<ContactVO> {
        val list = ArrayList<ContactVO>()
        val cursor = Utils.getApp().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            null, null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        ) ?: return list
        cursor.use {
            while (it.moveToNext()) {
                val name = it.getString(0) ?: ""
                val number = (it.getString(1) ?: "").replace(" ", "").replace("-", "")
                if (number.isNotEmpty()) {
                    list.add(ContactVO(name, number))
                }
            }
        }
        return list
    }
}
