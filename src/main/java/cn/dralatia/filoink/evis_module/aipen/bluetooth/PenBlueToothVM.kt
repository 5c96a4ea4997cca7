/*
 * Holds the list of discovered pens in view-model state. A device is appended only when no entry
 * with its MAC address is present, and the whole list can be cleared.
 */
package cn.dralatia.filoink.evis_module.aipen.bluetooth

import android.bluetooth.BluetoothDevice
import cn.dralatia.filoink.mvrx.BaseViewModel

class PenBlueToothVM(state: PenBlueToothState) : BaseViewModel<PenBlueToothState>(state) {

    fun addBluetoothDevice(device: BluetoothDevice) {
        withState { state ->

            val list = state.list

            // 检查设备是否已经存在
            val mac = device.address
            // Only VO entries are compared, so other item kinds never block an add. A device
            // already listed by MAC ends the call with no state change.
            val findIndex = list.indexOfFirst {
                it is PenBlueToothItem.VO && it.mac == mac
            }
            if (findIndex >= 0) {
                return@withState
            }

            // The new entry goes into a copy, so the state's current list is never changed in
            // place.
            val list1 = list.toMutableList()
            // A null device name is stored as an empty string.
            list1.add(PenBlueToothItem.VO(device.name ?: "", device.address))

            setState {
                copy(list1)
            }
        }
    }

    fun clearAllDevice() {
        setState {
            copy(emptyList())
        }
    }

}
