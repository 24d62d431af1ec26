/*
 * Holds a fixed in-memory catalog of 25 MenuItem entries, built once and never changed, since
 * listOf returns a read-only List. Ids run from 1 to 25 in list order with no gaps or repeats, so
 * an item's id minus one equals its index, but only while the list keeps this order. Entries are
 * grouped together by category, in nine groups from Coffee through Snacks. Prices are Double
 * values from 75.00 to 160.00, and each image is a URL string rather than a bundled resource.
 */
package com.fensarix.app.data.model

/**
 * Category names are plain case-sensitive strings, so code matching them needs the exact spelling,
 * including the space in "Cold Brew" and the hyphen in "Non-Coffee". A new item should take the
 * next unused id, 26, so that ids stay unique; a repeated id would no longer identify a single
 * item. Example: Croissant has id 12 and sits at index 11, and at 75.00 it is the cheapest entry;
 * Pumpkin Spice Latte, id 22, is the most expensive at 160.00. Each description here is non-empty.
 */
val menuItems = listOf(
    // Coffee
    MenuItem(1, "Hazelnut", "Brewed coffee with flavored syrup", "https://images.unsplash.com/photo-1509042239860-f550ce710b93?w=500", 100.00, "Coffee"),
    MenuItem(2, "Vanilla", "Brewed coffee with vanilla syrup", "https://images.unsplash.com/photo-1495474472287-4d71bcdd2085?w=500", 100.00, "Coffee"),
    MenuItem(3, "Spanish Latte", "Espresso with fresh milk", "https://images.unsplash.com/photo-1511920170033-f8396924c348?w=500", 120.00, "Coffee"),
    MenuItem(4, "Cafe Latte", "Espresso with steamed milk", "https://images.unsplash.com/photo-1521302080371-6bfae04b95b0?w=500", 120.00, "Coffee"),
    MenuItem(5, "Cappuccino", "Espresso with milk foam", "https://images.unsplash.com/photo-1497636577773-f1231844b336?w=500", 130.00, "Coffee"),
    // Espresso
    MenuItem(6, "Americano", "Double espresso with hot water", "https://images.unsplash.com/photo-1494314671902-399b18174975?w=500", 110.00, "Espresso"),
    MenuItem(7, "Double Espresso", "Strong double espresso shot", "https://images.unsplash.com/photo-1485808191679-5f86510681a2?w=500", 90.00, "Espresso"),
    MenuItem(8, "Macchiato", "Espresso with milk foam", "https://images.unsplash.com/photo-1459755486867-b55449bb39ff?w=500", 110.00, "Espresso"),
    // Tea
    MenuItem(9, "Matcha Latte", "Premium Japanese matcha", "https://images.unsplash.com/photo-1515823064-d6e0c04616a7?w=500", 140.00, "Tea"),
    MenuItem(10, "Green Tea", "Fresh green tea", "https://images.unsplash.com/photo-1544787219-7f47ccb76574?w=500", 90.00, "Tea"),
    MenuItem(11, "Peach Tea", "Refreshing iced peach tea", "https://images.unsplash.com/photo-1499636136210-6f4ee915583e?w=500", 95.00, "Tea"),
    // Pastries
    MenuItem(12, "Croissant", "Fresh butter croissant", "https://images.unsplash.com/photo-1555507036-ab1f4038808a?w=500", 75.00, "Pastries"),
    MenuItem(13, "Chocolate Muffin", "Moist chocolate muffin", "https://images.unsplash.com/photo-1607958996333-41aef7caefaa?w=500", 85.00, "Pastries"),
    MenuItem(14, "Blueberry Cheesecake", "Creamy blueberry cheesecake", "https://images.unsplash.com/photo-1533134242443-d4fd215305ad?w=500", 150.00, "Pastries"),
    // Cold Brew
    MenuItem(15, "Classic Cold Brew", "Slow-steeped for 12 hours, smooth and bold", "https://images.unsplash.com/photo-1461023058943-07fcbe16d735?w=500", 130.00, "Cold Brew"),
    MenuItem(16, "Salted Caramel Cold Brew", "Cold brew with salted caramel drizzle", "https://images.unsplash.com/photo-1517701604599-bb29b565090c?w=500", 150.00, "Cold Brew"),
    // Smoothies
    MenuItem(17, "Mango Smoothie", "Fresh mango blended with milk", "https://images.unsplash.com/photo-1553530666-ba11a7da3888?w=500", 120.00, "Smoothies"),
    MenuItem(18, "Strawberry Banana", "Creamy strawberry and banana blend", "https://images.unsplash.com/photo-1505252585461-04db1eb84625?w=500", 125.00, "Smoothies"),
    MenuItem(19, "Mixed Berry", "Blueberry, raspberry and blackberry blend", "https://images.unsplash.com/photo-1638176067092-aa8cedb6e14c?w=500", 130.00, "Smoothies"),
    // Non-Coffee
    MenuItem(20, "Hot Chocolate", "Rich and creamy Belgian hot chocolate", "https://images.unsplash.com/photo-1542990253-a781e5f4d73e?w=500", 110.00, "Non-Coffee"),
    MenuItem(21, "Strawberry Milk", "Fresh strawberry with steamed milk", "https://images.unsplash.com/photo-1587306173924-0a64e07a3e36?w=500", 95.00, "Non-Coffee"),
    // Seasonal
    MenuItem(22, "Pumpkin Spice Latte", "Espresso with pumpkin spice and cream", "https://images.unsplash.com/photo-1572286258217-215cf8e9b0b8?w=500", 160.00, "Seasonal"),
    MenuItem(23, "Peppermint Mocha", "Espresso with peppermint and chocolate", "https://images.unsplash.com/photo-1481833761820-0509d3217039?w=500", 155.00, "Seasonal"),
    // Snacks
    MenuItem(24, "Cheese Sandwich", "Toasted bread with melted cheese", "https://images.unsplash.com/photo-1528736235302-52922df5c122?w=500", 95.00, "Snacks"),
    MenuItem(25, "Banana Bread", "Homemade moist banana bread slice", "https://images.unsplash.com/photo-1605286978633-2dec93ff88a2?w=500", 80.00, "Snacks")
)
