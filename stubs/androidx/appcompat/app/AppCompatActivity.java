package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity (Google's repository only): a FragmentActivity on the
 * platform's own theme and views.
 */
public class AppCompatActivity extends FragmentActivity {
}
