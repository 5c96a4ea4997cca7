/*
 * Submits a content evidence record by first fetching the location, then passing that result along
 * with the name and content, and no file, to addEvidenceTask in one Observable chain.
 */
package cn.dralatia.filoink.evis_module.content

import android.content.Context
import io.reactivex.Observable

class EvidenceContentRepo : BaseEvidenceRepo(){
    fun submit(
        context: Context,
        name : String,
        content : String
    ): Observable<Any> {
        return Observable.just(1)
            .flatMap { getLocationTask(context) }
            .flatMap {
                addEvidenceTask(
                    it,
                    evidenceName = name,
                    content,
                    file = null,
                    1
                )
            }
    }
}
