package zzscratchd;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper; import android.widget.ListView;
import java.util.Map;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RobolectricTestRunner;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
@RunWith(RobolectricTestRunner.class)
public class ScratchDTest {
  @Test public void login() throws Exception {
    LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
    ListView dumps = login.findViewById(R.id.login_dump_list);
    dumps.performItemClick(null, 0, 0);
    for (int i = 0; i < 400 && shadowOf(login).getNextStartedActivity() == null; i++) {
      Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle();
      if (i == 300) for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
        System.out.println("DBGT " + e.getKey());
        for (StackTraceElement s : e.getValue()) System.out.println("DBGT    " + s);
      }
    }
  }
}
