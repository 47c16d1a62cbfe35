package com.aldefen.vpntwo.ir.ui

import android.os.Bundle
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.databinding.ActivityPrivacyPolicyBinding
import com.aldefen.vpntwo.ui.BaseActivity

class PrivacyPolicy : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textPrivacy.text = getString(R.string.privacy_policy_text)
    }
}
