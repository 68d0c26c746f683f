package knob;

import ehlb.com.lorradex.utils.view.KnobView;

/** Told while a KnobView is dragged and when it is let go. */
public interface OnCrollerChangeListener {
    void onProgressUpdate(KnobView knob, int progress);

    void onProgressChanged(KnobView knob);
}
