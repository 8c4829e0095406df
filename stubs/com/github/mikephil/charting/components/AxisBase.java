/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
 * serves: only the members that GraphActivity calls. It keeps what it is given and draws nothing.
 */
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {

    public void setAxisLineColor(int color) {
    }

    public void setAxisLineWidth(float width) {
    }
}
