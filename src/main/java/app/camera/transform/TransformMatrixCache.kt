/*
 * Caches a matrix built by a supplied transform function as a float array, along with its inverse
 * in a second array. computeMatrix reruns the function only while matrixDirty is set, and
 * getTransform inverts only while resultDirty is set. invalidate raises both flags, so it must be
 * called after the input changes or stale arrays come back.
 */
package app.camera.transform

import android.graphics.Matrix

import defaults.DefaultData
import defaults.DefaultKey
import defaults.DefaultKeys
import defaults.DefaultState
import graphics.Matrices
import graphics.MatrixConversions
import platform.MatrixInversion

import java.io.Serializable

/**
 * Cache that avoids expensive [Matrix] allocations/garbage collections.
 */
class TransformMatrixCache {

  @JvmField var transformFunction: Any? = null

  @JvmField var matrixValues: Serializable? = null

  @JvmField var matrixDirty = false

  @JvmField var matrix: Any? = null
  @JvmField var previousMatrix: Any? = null

  @JvmField var resultValues: Any? = null

  /**
   * False after a failed inversion, which makes getTransform return null until the next
   * invalidate.
   */
  @JvmField var resultValid = false

  @JvmField var resultDirty = false

  constructor(transformFunction: (Any?, Matrix) -> Any?) {
    this.transformFunction = transformFunction
    matrixDirty = true
    resultDirty = true
    // Both dirty flags start true, so the first calls compute rather than return blank arrays.
    resultValid = true
  }

  constructor() {
    previousMatrix = DefaultState.value
    val key: DefaultKey = DefaultKeys.first
    matrixValues = DefaultData.value
  }

  constructor(kind: Int)

  fun getTransform(value: Any?): FloatArray? {
    val values = resultValues as FloatArray? ?: Matrices.create().also {
      resultValues = it
    }
    if (resultDirty) {
      // The inverse is taken of whatever computeMatrix returns, which may be the cached array, and
      // invertTo's result decides resultValid.
      resultValid = MatrixInversion.invertTo(computeMatrix(value), values)
      resultDirty = false
    }
    if (!resultValid) {
      return null
    }
    return values
  }

  fun computeMatrix(value: Any?): FloatArray {
    val values = matrixValues as FloatArray? ?: Matrices.create().also {
      matrixValues = it
    }
    if (!matrixDirty) {
      return values
    }

    val matrix = this.matrix as Matrix? ?: Matrix().also {
      this.matrix = it
    }

    (transformFunction as (Any?, Matrix) -> Any?).invoke(value, matrix)
    val previousMatrix = this.previousMatrix as Matrix?

    // Only update the matrix values if they differ from the last resolved matrix; the two
    // Matrix instances are swapped so the next call compares against this one.
    if (previousMatrix == null || matrix != previousMatrix) {
      MatrixConversions.setFrom(matrix, values)
      // After the first swap this.matrix is null, so the next dirty call allocates a second
      // instance and the two then alternate.
      this.matrix = previousMatrix
      this.previousMatrix = matrix
    }
    matrixDirty = false

    return values
  }

  fun invalidate() {
    matrixDirty = true
    resultDirty = true
  }
}
