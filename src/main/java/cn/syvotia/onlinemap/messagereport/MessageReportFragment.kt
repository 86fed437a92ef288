/*
 * Runs a message report form with name, phone, email, title and content fields. Each field's text
 * watcher recomputes whether the submit button is enabled. The content watcher also refreshes a
 * remaining-character counter, and the email watcher rebuilds domain suggestions. Submit passes
 * trimmed values to a view model shared through the host activity, whose LiveData drives loading,
 * tips and, on success, clearing the form and notifying the listener.
 */
package cn.syvotia.onlinemap.messagereport

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ArrayAdapter

import androidx.lifecycle.ViewModelProvider

import cn.syvotia.onlinemap.databinding.FragmentMessageReportBinding
import cn.syvotia.onlinemap.ui.BaseFragment
import cn.syvotia.onlinemap.utils.InputValueVerify

/**
 * The fragment is itself a TextWatcher so it can be attached to the name, phone and title fields,
 * where the only reaction to an edit is updateBtnState.
 */
class MessageReportFragment: BaseFragment<FragmentMessageReportBinding>(), TextWatcher {
    private var viewModel: MessageReportViewModel?=null
    companion object{
        private const val TAG = "MessageReportFragment"
        fun newInstance(): MessageReportFragment{
            return MessageReportFragment()
        }
    }

    /**
     * Optional; when null, a successful submit only clears the form.
     */
    var listener: SubmitResultListener?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so fragments of the same activity share this instance. It must
        // be assigned before initListener, whose safe calls would otherwise register no observers.
        viewModel= ViewModelProvider(requireActivity()).get(MessageReportViewModel::class.java)
        initListener()
        initView()
    }

    private fun initView() {
        // Shows 300/300 before any input.
        updateTextCount(0)
        binding?.etContent?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(et: Editable?) {
                val s = et.toString()
                // Whitespace-only content counts as 0; otherwise the untrimmed length is used, so
                // "  ab" counts 4 and shows 296/300.
                val txtCount = if(TextUtils.isEmpty(s.trim())){
                    0
                }else{
                    et.toString().length
                }
                updateTextCount(txtCount)
                updateBtnState()
            }

        })

        binding?.etEmail?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(et: Editable?) {
                val s = et!!.toString()
                initAutoData(s.trim())
                updateBtnState()
            }
        })

        binding?.etName?.addTextChangedListener(this)
        binding?.etPhone?.addTextChangedListener(this)
        binding?.etTitle?.addTextChangedListener(this)

        // Values are read again at click time and trimmed, matching what updateBtnState checked.
        binding?.btnSubmit?.setOnClickListener{
            val name= binding?.etName?.text.toString().trim()
            val phone= binding?.etPhone?.text.toString().trim()
            val email= binding?.etEmail?.text.toString().trim()
            val title= binding?.etTitle?.text.toString().trim()
            val content= binding?.etContent?.text.toString().trim()

            viewModel?.submitMessage(name, phone, email, title, content)
        }
    }

    private fun initListener() {
        viewModel?.commonViewState?.observe(viewLifecycleOwner){ viewState ->
            if(viewState.loadingState!=null && viewState.loadingState.isShow){
                showLoading(viewState.loadingState.msg, false)
            }else{
                dismissLoading()
                if(viewState.tipState!=null){
                    showTipMsg(viewState.tipState.tipType, viewState.tipState.msg)
                }
            }
        }

        viewModel?.submitViewState?.observe(viewLifecycleOwner){ success ->
            if(success){
                // Clearing fires every field's watcher, so the counter, email suggestions and
                // button state are all recomputed for empty fields.
                clearInput()
                listener?.onSuccess()
            }
        }
    }

    private fun clearInput(){
        binding?.etName?.setText("")
        binding?.etPhone?.setText("")
        binding?.etEmail?.setText("")
        binding?.etTitle?.setText("")
        binding?.etContent?.setText("")
    }

    // Suggests common mail domains while the input has no "@" yet
    private fun initAutoData(email:String){
        val data= mutableListOf<String>()
        if(!InputValueVerify.validEmail(email) && !email.contains("@")){
            val dataArray= mutableListOf<String>("@qq.com","@163.com","@126.com","@msn.com","@gmail.com","@hotmail.com","@yahoo.com","@yeah.net")
            for(suffix in dataArray){
                data.add("$email$suffix")
            }
        }

        // A new adapter replaces the previous one on every email edit.
        val adapter=  ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, data)
        binding?.etEmail?.setAdapter(adapter)
        adapter.notifyDataSetChanged()
    }

    override fun afterTextChanged(et: Editable?) {
        updateBtnState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun updateTextCount(count:Int){
        // For example, a count of 12 gives "288/300", and the span below colours the first three
        // characters, "288".
        val remain= 300-count
        val s= SpannableString("$remain/300")
        // Highlight the remaining character count
        s.setSpan(ForegroundColorSpan(Color.parseColor("#3385ff")),0,remain.toString().length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvCount?.text=s
    }

    private fun updateBtnState(){
        val name= binding?.etName?.text.toString().trim()
        val phone= binding?.etPhone?.text.toString().trim()
        val email= binding?.etEmail?.text.toString().trim()
        val title= binding?.etTitle?.text.toString().trim()
        val content= binding?.etContent?.text.toString().trim()

        // Name, title and content must be non-blank after trimming, and phone and email must pass
        // the InputValueVerify checks.
        val enable= (!TextUtils.isEmpty(name) && InputValueVerify.validPhone(phone) && InputValueVerify.validEmail(
            email
        )) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)
        binding?.btnSubmit?.isEnabled=enable
    }
    /**
     * Implemented by the host to react after the view model reports a successful submit.
     */
    interface SubmitResultListener{
        fun onSuccess()
    }
}
