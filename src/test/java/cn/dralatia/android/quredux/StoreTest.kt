/*
 * Tests the Store's dispatch path and subscriptions with a small counter state. Each middleware
 * runs first and passes the action on by calling next; the last next runs the reducers in list
 * order, each fed the previous reducer's result. A middleware that skips next drops the action.
 * The third test uses a Robolectric activity as the lifecycle owner and checks that
 * selectSubscribe delivers only changes to one property, while subscribe delivers the current
 * state and then each state that differs from the last.
 */
package cn.dralatia.android.quredux

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {

    data class CounterState(val count: Int = 0, val label: String = "a") : IState

    data class Add(val n: Int) : Action

    data class Rename(val label: String) : Action

    @Test
    fun actionRunsThroughMiddlewareThenReducersInOrder() {
        val log = mutableListOf<String>()
        val store = Store(
            state = CounterState(),
            reducers = listOf(
                { s: CounterState, a: Action -> log += "r1 ${s.count}"; if (a is Add) s.copy(count = s.count + a.n) else s },
                { s: CounterState, _: Action -> log += "r2 ${s.count}"; s.copy(count = s.count * 10) }
            ),
            middlewares = listOf(
                { _: IStore<CounterState>, a: Action, next: (Action) -> Unit -> log += "m1"; next(a); log += "m1 done" },
                { st: IStore<CounterState>, a: Action, next: (Action) -> Unit -> log += "m2 ${st.state.count}"; next(a) }
            )
        )

        store.dispatch(Add(2))

        // Trace: m1 calls next, m2 sees count 0, r1 sees 0 and returns 2, and r2 sees 2; control
        // then returns into m1 after its next call.
        assertEquals(listOf("m1", "m2 0", "r1 0", "r2 2", "m1 done"), log)
        // (0 + 2) * 10 = 20, because r2 got r1's result rather than the original state.
        assertEquals(20, store.state.count)
    }

    @Test
    fun middlewareThatDoesNotCallNextStopsTheAction() {
        val store = Store(
            CounterState(),
            listOf({ s: CounterState, a: Action -> if (a is Add) s.copy(count = s.count + a.n) else s }),
            listOf({ _: IStore<CounterState>, a: Action, next: (Action) -> Unit -> if (a !is Rename) next(a) })
        )

        store.dispatch(Rename("b"))
        store.dispatch(Add(1))

        // The label stays "a" even though Rename was dispatched first; only Add(1) reached the
        // reducer.
        assertEquals(CounterState(1, "a"), store.state)
    }

    @Test
    fun selectSubscribeFiresOnlyWhenTheSelectedValueChanges() {
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val store = Store(
            CounterState(),
            listOf({ s: CounterState, a: Action ->
                when (a) {
                    is Add -> s.copy(count = s.count + a.n)
                    is Rename -> s.copy(label = a.label)
                    else -> s
                }
            }),
            listOf()
        )
        val labels = mutableListOf<String>()
        val states = mutableListOf<CounterState>()
        store.selectSubscribe(owner, CounterState::label) { labels += it }
        store.subscribe(owner) { states += it }

        store.dispatch(Add(1))
        store.dispatch(Rename("b"))
        store.dispatch(Rename("b"))

        // The initial "a" is delivered on subscribing. Add(1) leaves the label unchanged, and the
        // second Rename("b") yields an equal value, so neither adds an entry.
        assertEquals(listOf("a", "b"), labels)
        // The repeated Rename produces a state equal to the last one, so the plain subscription
        // skips it too.
        assertEquals(listOf(CounterState(0, "a"), CounterState(1, "a"), CounterState(1, "b")), states)
    }
}
