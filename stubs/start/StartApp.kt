// Stand-in for the Android host: starts the app the way a launcher would, under Robolectric.
// Run: mvn -q test -Dtest=StartApp [-Dstate=fresh|bind|login] (see README). It starts the stand-in
// server, launches SplashActivity, lets its 600 ms pass, then prints the screen it reached with its
// visible texts (and any dialog on it), and saves a PNG of that screen to target/start-screen.png.
package stubs.start

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vellalia.charging.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.ChargingServer
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        System.setProperty("charging.server", ChargingServer().start())
        val state = System.getProperty("state", "fresh")
        if (state != "fresh") {
            RuntimeEnvironment.getApplication().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstStart", false).putBoolean("isLogin", true).putString("openId", "o_seed_user_0001")
                .putString("mobile", if (state == "login") "13800138000" else "").apply()
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        val intent = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        for (i in 0 until 100) { // let the screen's first server answers arrive
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        println("Reached: ${screen.javaClass.simpleName}")
        println("Shows: " + texts(screen.window.decorView).joinToString(" | "))
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("Dialog: " + texts(it.window!!.decorView).joinToString(" | "))
        }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
