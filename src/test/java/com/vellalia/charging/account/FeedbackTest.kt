/*
 * Robolectric tests drive the problem feedback screen against the test backend. The first test
 * reaches the screen from the Mine tab, picks problem types, and attaches photos by answering the
 * system picker request itself. It then submits and reads what Backend.server recorded. The second
 * test opens the screen with pile and port extras and walks its validation toasts in order. The
 * signIn, mainOnTab and opened helpers come from RechargeTest in the same package.
 */
package com.vellalia.charging.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.vellalia.charging.Backend
import com.vellalia.charging.NO_SERVER
import com.vellalia.charging.R
import com.vellalia.charging.badGateway
import com.vellalia.charging.onServer
import com.vellalia.charging.ui.activity.ProblemFeedbackActivity
import com.vellalia.charging.ui.fragment.MineFragment
import com.vellalia.charging.waitFor
import com.vellalia.charging.widget.roundview.RoundTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Before
    fun server() {
        // Reads Backend.base and discards the value, so whatever its first access sets up is done
        // before each test body.
        Backend.base
    }

    /**
     * Looks up an EditText by id; used for the device, port, reason and phone fields.
     */
    private fun Activity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun feedbackWithTypeAndPhotoIsSaved() {
        // Tab 3 of Main is the one holding MineFragment. The pair gives Main, whose started
        // activity opened() reads, and the tab's view that holds feed_back.
        val (main, mine) = mainOnTab<MineFragment>(3)
        mine.findViewById<View>(R.id.feed_back).performClick()
        // Robolectric only records started intents, so opened checks that the next one is
        // ProblemFeedbackActivity and builds that screen from it.
        val feedback = opened(main, ProblemFeedbackActivity::class.java)
        val types = feedback.findViewById<RecyclerView>(R.id.recycle_view)
        // The type list fills asynchronously, and all five rows must be bound before any can be
        // clicked.
        waitFor { types.childCount == 5 }
        // Picking row 1 and then row 3 checks single selection. After each click only the chosen
        // row shows #1570CC and the other four show #69A3DD, so choosing 3 must clear 1.
        for (chosen in listOf(1, 3)) {
            types.getChildAt(chosen).performClick()
            waitFor {
                types.children.withIndex().all { (i, row) ->
                    row.findViewById<RoundTextView>(R.id.problem).delegate.backgroundColor ==
                        Color.parseColor(if (i == chosen) "#1570CC" else "#69A3DD")
                }
            }
        }

        // Camera and storage are granted first, so no permission request sits between the photo
        // button and its dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        feedback.findViewById<View>(R.id.add_pic_btn).performClick()
        // The commit button of the dialog the photo button opens is expected to launch a content
        // picker. That picker is read as the next activity started for result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commit).performClick()
        val pick = shadowOf(feedback).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A real 4x4 PNG is written to the cache dir, so the file URI returned below points at a
        // readable image.
        val photo = File(feedback.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Feeds RESULT_OK with the file URI back against the very request the screen made.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // img_content holds one more child than there are photos: two after this first photo, one
        // once all photos are deleted.
        waitFor { feedback.findViewById<ViewGroup>(R.id.img_content).childCount == 2 }

        // Every required field is filled, so the commit gets past the checks the second test walks
        // through.
        feedback.field(R.id.search_device_no).setText("31011500100102")
        feedback.field(R.id.search_device_port).setText("3101150010010202")
        feedback.field(R.id.search_rmk).setText("枪头无法拔出")
        feedback.field(R.id.phone).setText("13800138000")
        feedback.findViewById<View>(R.id.commit).performClick()
        // Waiting for the success toast orders the read below after the server has stored the
        // post.
        waitFor { ShadowToast.getTextOfLatestToast() == "反馈成功！" }
        // Backend.server keeps each received feedback as a map of form fields, and the last entry
        // is this submit.
        val saved = Backend.server.feedbacks.last()
        // After rows 1 and then 3 were picked, the stored type must be "4".
        assertEquals("4", saved["search_type"])
        assertEquals("枪头无法拔出", saved["search_rmk"])
        // The URL lies under the server's upload path, so the photo was uploaded before the form
        // was sent.
        assertTrue(saved["search_img_url"]!!.startsWith(Backend.base + "upload/"))

        val photos = feedback.findViewById<ViewGroup>(R.id.img_content)
        val addPic = feedback.findViewById<View>(R.id.add_pic_btn)
        // Each call taps add and answers the resulting picker request with the same PNG, adding
        // one photo.
        fun pick() = shadowOf(feedback).run {
            addPic.performClick()
            receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        // Four photos at most: the fourth hides the add button.
        for (rows in 3..5) { pick(); waitFor { photos.childCount == rows } }
        // Worked: one photo gave 2 children, and the loop adds three more for 3, 4 and 5. At four
        // photos the add button must be GONE.
        assertEquals(View.GONE, addPic.visibility)
        // Deleted photos are not sent with the next feedback.
        repeat(4) { photos.getChildAt(0).findViewById<View>(R.id.delete_img).performClick() }
        // Counting before the commit lets the wait below notice exactly this one new post.
        val sent = Backend.server.feedbacks.size
        feedback.findViewById<View>(R.id.commit).performClick()
        waitFor { Backend.server.feedbacks.size == sent + 1 }
        // With every photo deleted, the stored map holds no image URL.
        assertNull(Backend.server.feedbacks.last()["search_img_url"])
        // An upload with the network down or answered by an error page crashes nothing and adds no photo.
        for (server in listOf(NO_SERVER, badGateway)) {
            // onServer returns the throwables raised while its block ran, so an empty list means
            // nothing crashed. The sleep and the looper idle let the failed upload's callback
            // reach the main thread before the check.
            assertEquals(emptyList<Throwable>(), onServer(server) { pick(); Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle() })
        }
        // One child, as right after the deletes, so neither failed upload added a photo.
        assertEquals(1, photos.childCount)
    }

    @Test
    fun openedForAnOrderItFillsPileAndPortThenChecksEachFieldInOrder() {
        // Only the prefs are needed here, since the screen is built straight from an intent rather
        // than reached through Main.
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProblemFeedbackActivity::class.java)
            .putExtra("searchDeviceNo", "31011500100101").putExtra("searchDevicePort", "3101150010010101")
        // The two extras prefill the device and port fields, as the first two asserts check.
        val feedback = Robolectric.buildActivity(ProblemFeedbackActivity::class.java, intent).setup().get()
        assertEquals("31011500100101", feedback.field(R.id.search_device_no).text.toString())
        assertEquals("3101150010010101", feedback.field(R.id.search_device_port).text.toString())
        val fields = listOf(R.id.search_device_no, R.id.search_device_port, R.id.search_rmk, R.id.phone).map { feedback.field(it) }
        // Clearing all four fields makes the first commit stop at the device check.
        fields.forEach { it.setText("") }
        val saved = Backend.server.feedbacks.size
        // Each commit must stop at the first unmet check, in this order, and then the matching
        // field gets "1" so the next click fails one step later. Worked: at i=0 the device message
        // shows and the device field is filled. At i=4 getOrNull returns null, because all four
        // fields are filled and only the problem type is still unpicked.
        listOf("设备编号不能为空！", "端口编号不能为空！", "故障原因不能为空！", "手机号不能为空！", "请选择问题类型！").forEachIndexed { i, message ->
            feedback.findViewById<View>(R.id.commit).performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            fields.getOrNull(i)?.setText("1")
        }
        // No refused commit may post anything to the server.
        assertEquals(saved, Backend.server.feedbacks.size)
    }
}
