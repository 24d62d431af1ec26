/*
 * Renders an order's line items as a column of rows, each showing a cropped thumbnail, the name,
 * the unit price times quantity, and the line total, with amounts prefixed by ₱. Content is an
 * extension on AnimatedVisibilityScope, so it can only be called inside an animated visibility
 * block, though it uses nothing from that scope.
 */
package com.fensarix.app.ui.screen.orders

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.fensarix.app.data.model.Order

internal class OrderItemsAnimatedContent(private val order: Order) {
  @Composable
  fun AnimatedVisibilityScope.Content() {
    Column {
      // This top divider separates the first row from whatever sits above the list.
      Divider()
      order.items.forEachIndexed { index, line ->
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
          // Coil loads the image asynchronously; Crop fills the 56dp square before the clip rounds
          // its corners.
          AsyncImage(
            model = line.image,
            contentDescription = line.name,
            modifier = Modifier
              .size(56.dp)
              .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop
          )
          // Weight 1f gives the name column the leftover width, which keeps the total at the right
          // edge.
          Column(modifier = Modifier.weight(1f)) {
            Text(line.name, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            // Price 12.5 with qty 3 shows "₱12.50 × 3", formatted in the default locale.
            Text(
              "₱${"%.2f".format(line.price)} × ${line.qty}",
              fontSize = 12.sp,
              color = Color.Gray
            )
          }
          // The line total is qty times price, so that example shows ₱37.50.
          Text(
            "₱${"%.2f".format(line.qty * line.price)}",
            fontWeight = FontWeight.SemiBold
          )
        }
        // Dividers go only between rows: with three items, lastIndex is 2, so dividers follow
        // indices 0 and 1.
        if (index < order.items.lastIndex)
          Divider(modifier = Modifier.padding(horizontal = 16.dp))
      }
    }
  }
}
