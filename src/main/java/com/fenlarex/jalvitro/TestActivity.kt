/*
 * Shows a bare TextView as the whole screen, setting it from both onCreate overloads so either
 * creation path ends with that content.
 */
package com.fenlarex.jalvitro

import android.os.Bundle
import android.os.PersistableBundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class TestActivity:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this))
    }


    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        setContentView(TextView(this))
    }

}
