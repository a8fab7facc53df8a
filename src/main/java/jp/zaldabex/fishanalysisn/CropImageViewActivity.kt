/*
 * Shows the image whose URI arrives in the "cropImageUri" extra in a crop view where the user can
 * pick an aspect ratio, rotate by button or ruler, and reset the crop rectangle. Tapping complete
 * starts an asynchronous crop, and its listener returns the cropped URI under the same extra with
 * RESULT_OK. Aspect ratio choices replace options with modified copies and keep the previous copy
 * in buffer. The ruler listener turns each ruler change into a rotation step, using oldValue as
 * the previous reading.
 */
package jp.zaldabex.fishanalysisn

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu

import com.canhub.cropper.CropImageOptions

import jp.zaldabex.fishanalysisn.databinding.ActivityCropImageViewBinding

import ke.tang.ruler.OnRulerValueChangeListener

class CropImageViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCropImageViewBinding
    /**
     * Last ruler value applied. It starts at 0, so the first ruler change rotates by the full new
     * value.
     */
    private var oldValue = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setContentView, because setContentView triggers
        // onContentChanged, and that reads binding.ruler.
        binding = ActivityCropImageViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.baseline_arrow_back_24)
        }

        // The options object is never changed in place. Each menu choice builds a copy and passes
        // that copy to the view.
        var options = CropImageOptions()
        // Options in effect before the last aspect ratio change, restored by the "original" item
        var buffer = options.copy()
        binding.cropImageView.setImageCropOptions(options)
        binding.cropImageView.setImageUriAsync(Uri.parse(intent.getStringExtra("cropImageUri")))
        binding.cropImageView.setOnSetImageUriCompleteListener { view, uri, error ->
            error?.let {
                Toast.makeText(this, "Image load failed: ${error.message}", Toast.LENGTH_LONG).show()
                Log.e(
                    "CropImageViewActivity",
                    error.message.toString(),
                )
            }
        }

        // Reached after croppedImageAsync from the complete button. The activity finishes only on
        // success. On error it stays open so the user can retry.
        binding.cropImageView.setOnCropImageCompleteListener { view, result ->
            if (result.error != null) {
                Toast.makeText(
                    this,
                    "Crop failed: ${result.error?.message}",
                    Toast.LENGTH_SHORT,
                ).show()
                Log.e(
                    "CropImageViewActivity",
                    result.error?.message.toString(),
                )
            } else {
                setResult(
                    RESULT_OK,
                    intent.putExtra("cropImageUri", result.uriContent.toString()),
                )
                finish()
            }
        }

        binding.ruler.apply {
            setRulerValueFormatter(AngleRulerValueFormatter())
        }
        binding.resetButton.setOnClickListener {
            binding.cropImageView.resetCropRect()
        }

        val menu = PopupMenu(this, binding.aspectRatioButton)
        menu.menu.add(0, 0, 0, getString(R.string.aspect_ratio_title_free))
        menu.menu.add(0, 1, 1, getString(R.string.aspect_ratio_title_original))
        menu.menu.add(0, 2, 2, getString(R.string.aspect_ratio_title_square))
        menu.menu.add(0, 3, 3, getString(R.string.aspect_ratio_title_5_4))
        menu.menu.add(0, 4, 4, getString(R.string.aspect_ratio_title_4_3))
        menu.menu.add(0, 5, 5, getString(R.string.aspect_ratio_title_3_2))
        menu.menu.add(0, 6, 6, getString(R.string.aspect_ratio_title_16_9))
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                0 -> {
                    // Saving the current options before each change is what lets item 1 step back
                    // exactly one choice.
                    buffer = options.copy()
                    // Free mode stores a 1:1 ratio, but fixAspectRatio false means it is not
                    // enforced.
                    options = options.copy(fixAspectRatio = false, aspectRatioX = 1, aspectRatioY = 1)
                    binding.cropImageView.setImageCropOptions(options)
                }
                1 -> {
                    // The buffer is not updated here. For example, choosing square, then 16:9,
                    // then original gives square again, and choosing original once more still
                    // gives square.
                    options = buffer.copy()
                    binding.cropImageView.setImageCropOptions(options)
                }
                2 -> {
                    buffer = options.copy()
                    options = options.copy(fixAspectRatio = true, aspectRatioX = 1, aspectRatioY = 1)
                    binding.cropImageView.setImageCropOptions(options)
                }
                3 -> {
                    buffer = options.copy()
                    options = options.copy(fixAspectRatio = true, aspectRatioX = 5, aspectRatioY = 4)
                    binding.cropImageView.setImageCropOptions(options)
                }
                4 -> {
                    buffer = options.copy()
                    options = options.copy(fixAspectRatio = true, aspectRatioX = 4, aspectRatioY = 3)
                    binding.cropImageView.setImageCropOptions(options)
                }
                5 -> {
                    buffer = options.copy()
                    options = options.copy(fixAspectRatio = true, aspectRatioX = 3, aspectRatioY = 2)
                    binding.cropImageView.setImageCropOptions(options)
                }
                6 -> {
                    buffer = options.copy()
                    options = options.copy(fixAspectRatio = true, aspectRatioX = 16, aspectRatioY = 9)
                    binding.cropImageView.setImageCropOptions(options)
                }
            }
            false
        }
        binding.aspectRatioButton.setOnClickListener {
            menu.show()
        }
        binding.rotateButton.setOnClickListener {
            // Each tap adds 270 degrees to the view's rotation, independent of the ruler.
            binding.cropImageView.rotateImage(270)
        }
        binding.completeButton.setOnClickListener {
            binding.cropImageView.croppedImageAsync()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listeners stops the view from calling back into this destroyed activity.
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        binding.cropImageView.setOnCropImageCompleteListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Home finishes the activity, and the item is still passed on to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onContentChanged() {
        super.onContentChanged()
        binding.ruler.apply {
            setOnRulerValueChangeListener(object :
                OnRulerValueChangeListener {
                override fun onRulerValueChanged(
                    newValue: Int,
                    newValueString: String,
                ) {
                    binding.result.text = newValueString
                    // Rotate by the change since the previous ruler value
                    val degree: Int =
                        binding.cropImageView.rotatedDegrees +
                            (newValue - oldValue)
                    binding.cropImageView.rotatedDegrees = degree
                    // Stored after applying the change, so the next call measures its difference
                    // from this value.
                    oldValue = newValue
                }
            })
        }
    }
}
