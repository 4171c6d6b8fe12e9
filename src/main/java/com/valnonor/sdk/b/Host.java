package com.valnonor.sdk.b;

// The owner that a ViewHolder stays tied to
class Host {
}
