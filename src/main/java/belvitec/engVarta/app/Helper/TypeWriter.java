/*
 * A TextView that reveals a CharSequence one character at a time. animateText resets the index and
 * clears the handler queue, then schedules characterAdder. Each run of characterAdder shows one
 * more character and reposts itself after mDelay ms. Once the whole text is shown, it posts the
 * completion callback to run 2000 ms later.
 */
package belvitec.engVarta.app.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TypeWriter extends TextView
{
    AnimationComplete animationComplete;
    private CharSequence mText;
    private int mIndex;
    /**
     * With the default of 0, each character appears on the next handler turn with no pause.
     */
    private long mDelay = 0;
    private Handler mHandler = new Handler();

    public TypeWriter(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TypeWriter(Context context)
    {
        super(context);
    }

    private Runnable characterAdder = new Runnable()
    {
        @Override
        public void run()
        {
            // For "Hi", successive runs show "", "H" and "Hi". After the third run mIndex is 3,
            // which exceeds the length of 2, so completion is scheduled instead.
            setText(mText.subSequence(0, mIndex++));
            if (mIndex <= mText.length())
            {
                mHandler.postDelayed(characterAdder, mDelay);
            }
            else
            {
                // Posted on mHandler, so a restart cancels a completion already scheduled.
                mHandler.postDelayed(() ->
                {
                    if (animationComplete != null)
                    {
                        animationComplete.onComplete();
                    }
                }, 2000);
            }
        }
    };

    public void animateText(CharSequence text)
    {
        mText = text;
        mIndex = 0;

        setText("");

        // Clearing the queue stops a running animation before the new one starts.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(characterAdder, mDelay);
    }


    public void animateText(CharSequence text, AnimationComplete animationComplete)
    {
        // The callback stays stored, so a later call to the one-argument animateText fires it too.
        this.animationComplete = animationComplete;
        mText = text;
        mIndex = 0;

        setText("");

        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    public interface AnimationComplete
    {
        void onComplete();
    }

    /**
     * Takes effect from the next scheduled character onward.
     */
    public void setCharacterDelay(long millis)
    {
        mDelay = millis;
    }
}
