/*
 * Drives the photo form. init stores the file and capture time, name edits copy into state, and
 * submit uploads through the repo on the IO scheduler, writing each async stage into request. init
 * must run before submit, because submit throws when no file is set.
 */
package cn.dralatia.filoink.evis_module.photo

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.content.BaseEvidenceRepo
import cn.dralatia.filoink.mvrx.BaseViewModel
import com.blankj.utilcode.util.LogUtils
import java.io.File

class PhotoFormViewModel(state: PhotoFormState) : BaseViewModel<PhotoFormState>(state) {

  private val repo = BaseEvidenceRepo()

  fun submit() {
    withState {
      // Falls back to the current time when no capture time was set.
      val photoTime = it.photoTime ?: System.currentTimeMillis()
      execute(repo
          .uploadPhoto(it.file!!, CategoryType.Photo.type, it.name, photoTime)
          .subscribeOnIO()) { async -> copy(request = async) }
    }
  }

  fun onNameChange(name: String) {
    setState { copy(name = name) }
  }

  fun init(parse: File, photoTime: Long) {
    LogUtils.d("photo form ${parse.absolutePath} $photoTime")
    setState {
      copy(file = parse,
          photoTime = photoTime)
    }
  }
}
