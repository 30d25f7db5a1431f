package lambdas

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.glance.widget.updateImageWithShimmer
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.util.concurrent.Executor

/**
 * The block that loads a picker icon: the icon flow is collected on the given dispatcher, and each icon is shown
 * on the main thread, where the shimmer stops.
 */
fun SuspendLambdas(
    iconFlow: Flow<Drawable>,
    dispatcher: CoroutineDispatcher,
    imageView: ImageView,
    shimmerView: ShimmerFrameLayout,
    completion: Any?,
    kind: Int
): suspend CoroutineScope.() -> Unit = {
    val main = Executor { Handler(Looper.getMainLooper()).post(it) }.asCoroutineDispatcher()
    iconFlow.flowOn(dispatcher).collect { drawable ->
        withContext(main) { updateImageWithShimmer(imageView, drawable, shimmerView).invoke(this) }
    }
}
