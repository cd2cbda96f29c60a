package zzshotd;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity; import android.content.Intent; import android.os.Looper;
import android.graphics.Bitmap; import android.graphics.Canvas; import android.view.View; import android.widget.ListView;
import java.io.FileOutputStream;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.history.HistoryController;
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotDTest {
  static void shot(Activity a, String n) throws Exception {
    View v = a.getWindow().getDecorView();
    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    try (FileOutputStream o = new FileOutputStream("/tmp/shotD-" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
  }
  static void waitFor(long ms) throws Exception { for (int i = 0; i < ms / 50; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); } }
  @Test public void shot() throws Exception {
    LoginController a = Robolectric.buildActivity(LoginController.class).setup().get();
    shot(a, "login");
    ((ListView) a.findViewById(R.id.login_dump_list)).performItemClick(null, 0, 0);
    waitFor(2000);
    Intent i = shadowOf(a).getNextStartedActivity();
    AlternativeHomeController h = Robolectric.buildActivity(AlternativeHomeController.class, i).setup().get();
    waitFor(3000);
    shot(h, "home");
    h.findViewById(R.id.main_btn_history).performClick();
    Intent hi = shadowOf(h).getNextStartedActivity();
    System.out.println("NEXT " + hi);
    HistoryController hc = Robolectric.buildActivity(HistoryController.class, hi).setup().get();
    waitFor(3000);
    shot(hc, "history");
  }
}
